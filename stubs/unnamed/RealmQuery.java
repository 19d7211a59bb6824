// Stand-in for Realm's RealmQuery (the type DataTransaction.where(Class) returns): equality filters
// on column names over one table, then max, findAll, findFirst or count.
package unnamed;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final DataTransaction realm;
    private final Class<E> clazz;
    private final List<Long> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(DataTransaction realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** equalTo on an integer column. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, RealmFieldType.INTEGER, value == null ? null : value.longValue());
    }

    /** equalTo on a string column. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, RealmFieldType.STRING, value);
    }

    /** equalTo on an integer column. */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalTo(fieldName, RealmFieldType.INTEGER, value);
    }

    /** equalTo on a boolean column. */
    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalTo(fieldName, RealmFieldType.BOOLEAN, value);
    }

    private RealmQuery<E> equalTo(String fieldName, RealmFieldType type, Object value) {
        realm.checkIfValid();
        columns.add(column(fieldName, type));
        values.add(value);
        return this;
    }

    private long column(String fieldName, RealmFieldType type) {
        Table table = realm.getTable(clazz);
        long index = table.getColumnIndex(fieldName);
        if (table.getColumnType(index) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + type + ".");
        }
        return index;
    }

    /** The largest value of an integer column among the matches, or null when nothing matches. */
    public Number max(String fieldName) {
        long index = column(fieldName, RealmFieldType.INTEGER);
        Long max = null;
        for (Row row : matchingRows()) {
            Long value = (Long) row.getValue(index);
            if (value != null && (max == null || value > max)) {
                max = value;
            }
        }
        return max;
    }

    /** All matches, in table order; the results follow later changes. */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this, null, null);
    }

    /** The first match, or null. */
    public E findFirst() {
        List<Row> rows = matchingRows();
        return rows.isEmpty() ? null : realm.newProxy(clazz, rows.get(0), false);
    }

    public long count() {
        return matchingRows().size();
    }

    DataTransaction getRealm() {
        return realm;
    }

    Class<E> getModelClass() {
        return clazz;
    }

    List<Row> matchingRows() {
        realm.checkIfValid();
        Table table = realm.getTable(clazz);
        List<Row> rows = new ArrayList<>();
        for (long i = 0; i < table.size(); i++) {
            Row row = table.getUncheckedRow(i);
            if (matches(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private boolean matches(Row row) {
        for (int i = 0; i < columns.size(); i++) {
            Object cell = row.getValue(columns.get(i));
            Object wanted = values.get(i);
            if (cell == null ? wanted != null : !cell.equals(wanted)) {
                return false;
            }
        }
        return true;
    }
}
