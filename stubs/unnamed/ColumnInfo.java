// Stand-in for Realm's ColumnInfo: the column index of each field of one model, looked up by
// column name in the table's schema. Each proxy's nested subclass keeps the indexes in fields.
package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    /** Index of the column named columnName, which must exist in the table's schema. */
    protected final long addColumnDetails(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getPropertyIndex(columnName);
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + columnName + "' is not in '" + objectSchemaInfo.getClassName() + "'.");
        }
        return index;
    }

    /** Backlinks have no column: RealmList.createFromRow computes them when read. */
    protected final void addLinkedColumnDetails(OsSchemaInfo schemaInfo, String javaName, String linkedClassName, String linkedFieldName) {
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);
}
