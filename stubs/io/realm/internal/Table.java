// Stand-in for Realm's Table: one table of the in-process store, typed columns taken from an
// OsObjectSchemaInfo, rows kept in insertion order, a primary-key column, and the static
// "native" calls the proxies make, which find the table by its pointer.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRealm;
import unnamed.Row;

public class Table {
    public static final long NO_MATCH = -1;

    /**
     * Pointers here are a counter starting at 1, mapped back to their tables in this static map,
     * which nothing here ever empties; in Realm they address native tables.
     */
    private static final Map<Long, Table> tablesByPointer = new HashMap<>();
    private static long lastPointer;

    private final BaseRealm realm;
    private final OsObjectSchemaInfo schema;
    private final long nativePtr;
    private final List<Row> rows = new ArrayList<>();

    public Table(BaseRealm realm, OsObjectSchemaInfo schema) {
        this.realm = realm;
        this.schema = schema;
        synchronized (tablesByPointer) {
            this.nativePtr = ++lastPointer;
            tablesByPointer.put(nativePtr, this);
        }
    }

    private static Table fromPointer(long nativePtr) {
        synchronized (tablesByPointer) {
            return tablesByPointer.get(nativePtr);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return schema.getClassName();
    }

    public BaseRealm getRealm() {
        return realm;
    }

    public long size() {
        return rows.size();
    }

    public long getColumnIndex(String columnName) {
        long index = schema.getPropertyIndex(columnName);
        // An unknown name throws here, whereas Realm's getColumnIndex returns NO_MATCH.
        if (index < 0) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in '" + getName() + "'.");
        }
        return index;
    }

    public long getPrimaryKeyColumnIndex() {
        List<OsObjectSchemaInfo.Property> properties = schema.getProperties();
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).primaryKey) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return schema.getProperties().get((int) columnIndex).type;
    }

    public long findFirstLong(long columnIndex, long value) {
        Long boxed = value;
        for (int i = 0; i < rows.size(); i++) {
            if (boxed.equals(rows.get(i).getValue(columnIndex))) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    /** Position of the row in this table, or NO_MATCH once it was removed. */
    public long indexOf(Row row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Every setter here ignores isDefault, which Realm hands on to its native store.
     */
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(getUncheckedRow(rowIndex), columnIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(getUncheckedRow(rowIndex), columnIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(getUncheckedRow(rowIndex), columnIndex, value);
    }

    /** Sets a long value. */
    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setValue(getUncheckedRow(rowIndex), columnIndex, value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return fromPointer(nativeTablePtr).findFirstLong(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        fromPointer(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        fromPointer(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPointer(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        fromPointer(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        // This stub throws a plain RealmException, where Realm throws its
        // RealmPrimaryKeyConstraintException subclass.
        throw new RealmException("Primary key value already exists: " + value);
    }

    /**
     * Writes one cell inside the realm's write transaction. Required columns refuse null.
     */
    public void setValue(Row row, long columnIndex, Object value) {
        realm.checkIfInTransaction();
        row.checkIfAttached();
        OsObjectSchemaInfo.Property property = schema.getProperties().get((int) columnIndex);
        if (value == null && property.required) {
            throw new IllegalArgumentException("Field '" + property.name + "' of '" + getName() + "' is not nullable.");
        }
        row.putValue(columnIndex, value);
        realm.onTableChanged();
    }

    /**
     * Appends a row holding the given key and the column defaults (null, or 0, false and "" for
     * required columns). The key must be new.
     */
    long addRowWithPrimaryKey(long primaryKeyColumnIndex, Object primaryKeyValue) {
        realm.checkIfInTransaction();
        if (primaryKeyValue instanceof Integer) {
            primaryKeyValue = ((Integer) primaryKeyValue).longValue();
        }
        for (Row row : rows) {
            Object key = row.getValue(primaryKeyColumnIndex);
            if (key == null ? primaryKeyValue == null : key.equals(primaryKeyValue)) {
                throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
        }
        Object[] values = defaultValues();
        values[(int) primaryKeyColumnIndex] = primaryKeyValue;
        if (primaryKeyValue == null && schema.getProperties().get((int) primaryKeyColumnIndex).required) {
            throw new IllegalArgumentException("The primary key of '" + getName() + "' is not nullable.");
        }
        rows.add(new Row(this, values));
        realm.onTableChanged();
        return rows.size() - 1;
    }

    private Object[] defaultValues() {
        List<OsObjectSchemaInfo.Property> properties = schema.getProperties();
        Object[] values = new Object[properties.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = defaultValue(properties.get(i));
        }
        return values;
    }

    private static Object defaultValue(OsObjectSchemaInfo.Property property) {
        if (!property.required) {
            return null;
        }
        switch (property.type) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            default:
                return "";
        }
    }

    /** Removes the row; every object bound to it becomes invalid. */
    public void removeRow(Row row) {
        realm.checkIfInTransaction();
        row.checkIfAttached();
        rows.remove((int) indexOf(row));
        row.detach();
        realm.onTableChanged();
    }

    public void clear() {
        realm.checkIfInTransaction();
        detachAll();
        realm.onTableChanged();
    }

    private void detachAll() {
        for (Row row : rows) {
            row.detach();
        }
        rows.clear();
    }

    /** Writes the column names, then the rows' values. */
    public void writeTo(ObjectOutputStream out) throws IOException {
        List<OsObjectSchemaInfo.Property> properties = schema.getProperties();
        String[] columns = new String[properties.size()];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = properties.get(i).name;
        }
        ArrayList<Object[]> values = new ArrayList<>(rows.size());
        for (Row row : rows) {
            Object[] cells = new Object[columns.length];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = row.getValue(i);
            }
            values.add(cells);
        }
        out.writeObject(columns);
        out.writeObject(values);
    }

    /**
     * Replaces every row with those writeTo wrote. Columns are matched by name: a stored column the
     * schema no longer has is dropped, a new column gets its default.
     */
    public void readFrom(String[] columns, List<Object[]> storedRows) {
        detachAll();
        for (Object[] stored : storedRows) {
            Object[] values = defaultValues();
            for (int c = 0; c < columns.length; c++) {
                long index = schema.getPropertyIndex(columns[c]);
                if (index >= 0) {
                    values[(int) index] = stored[c];
                }
            }
            rows.add(new Row(this, values));
        }
    }
}
