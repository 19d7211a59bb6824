// Stand-in for Realm's OsObject: creates a table row under a primary key.
package io.realm.internal;

public class OsObject {
    private OsObject() {
    }

    /** Adds a row whose primary-key column holds primaryKeyValue and returns its index. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        return table.addRowWithPrimaryKey(primaryKeyColumnIndex, primaryKeyValue);
    }
}
