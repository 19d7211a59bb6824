// Stand-in for Realm's Sort (obfuscated as dzj): the order of sorted query results.
package unnamed;

public enum dzj {
    ASCENDING,
    DESCENDING
}
