// Stand-in for Realm's RealmFieldType: the column types of the in-process store.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
