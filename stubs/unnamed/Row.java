// Stand-in for Realm's Row (io.realm.internal.Row, named here as the proxies use it): one row of a
// Table. Reads come from the row's cells; writes go through the table, which checks the write
// transaction. A removed row is detached and refuses every access.
package unnamed;

import io.realm.internal.Table;

public class Row {
    private final Table table;
    private final Object[] values;
    private boolean attached = true;

    public Row(Table table, Object[] values) {
        this.table = table;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }

    public void checkIfAttached() {
        if (!attached) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
    }

    /** Called by the table when it drops this row. */
    public void detach() {
        attached = false;
    }

    public Object getValue(long columnIndex) {
        checkIfAttached();
        return values[(int) columnIndex];
    }

    /** Called by the table once it has checked the write. */
    public void putValue(long columnIndex, Object value) {
        values[(int) columnIndex] = value;
    }

    public long getLong(long columnIndex) {
        return (Long) getValue(columnIndex);
    }

    public String getString(long columnIndex) {
        return (String) getValue(columnIndex);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) getValue(columnIndex);
    }

    public void setNull(long columnIndex) {
        table.setValue(this, columnIndex, null);
    }

    public void setString(long columnIndex, String value) {
        table.setValue(this, columnIndex, value);
    }

    public void setLong(long columnIndex, long value) {
        table.setValue(this, columnIndex, value);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setValue(this, columnIndex, value);
    }
}
