// Stand-in for Realm's RealmResults: the objects a query matched, optionally
// sorted on a column. The results are live: after the store changes they run the query again.
// Iterating walks a snapshot, so objects can be deleted inside the loop.
package unnamed;

import io.realm.OrderedRealmCollection;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<?> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> objects;
    private long seenChangeCount;

    RealmResults(RealmQuery<?> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /** The store these results come from, or null for a plain list. */
    DataTransaction getRealm() {
        return query == null ? null : query.getRealm();
    }

    @SuppressWarnings("unchecked")
    List<E> objects() {
        DataTransaction realm = query.getRealm();
        if (objects == null || seenChangeCount != realm.getChangeCount()) {
            List<Row> rows = query.matchingRows();
            if (sortField != null) {
                final long column = realm.getTable(query.getModelClass()).getColumnIndex(sortField);
                final int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
                Collections.sort(rows, new Comparator<Row>() {
                    @Override
                    public int compare(Row left, Row right) {
                        return direction * compareCells((Comparable<Object>) left.getValue(column), right.getValue(column));
                    }
                });
            }
            List<E> fresh = new ArrayList<>(rows.size());
            for (Row row : rows) {
                fresh.add((E) realm.newProxy(query.getModelClass(), row, false));
            }
            objects = fresh;
            seenChangeCount = realm.getChangeCount();
        }
        return objects;
    }

    /** Nulls sort before every value. */
    private static int compareCells(Comparable<Object> left, Object right) {
        if (left == null || right == null) {
            return left == null ? (right == null ? 0 : -1) : 1;
        }
        return left.compareTo(right);
    }

    @Override
    public E get(int location) {
        return objects().get(location);
    }

    @Override
    public int size() {
        return objects().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(objects()).iterator();
    }

    /** The same results sorted on a column. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        if (query == null) {
            throw new UnsupportedOperationException("Only managed results can be sorted.");
        }
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }
}
