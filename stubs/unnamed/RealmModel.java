// Stand-in for Realm's RealmModel: marks a class the store can keep.
package unnamed;

public interface RealmModel {
}
