// Stand-in for Realm's Sort: the order of sorted query results.
package unnamed;

public enum Sort {
    ASCENDING,
    DESCENDING
}
