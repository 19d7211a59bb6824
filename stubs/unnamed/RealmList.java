// Stand-in for Realm's RealmList: a plain
// list of objects held by a model, usable where results are expected.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends RealmResults<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
        super(null, null, null);
    }

    @Override
    List<E> objects() {
        return items;
    }

    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }

    /**
     * The objects of srcClass whose srcFieldName list holds the given row (a backlink). The store
     * keeps no list columns, so no stored object links to another and the list is empty.
     */
    public static <E> RealmList<E> createFromRow(BaseRealm realm, Row row, Class<E> srcClass, String srcFieldName) {
        realm.checkIfValid();
        row.checkIfAttached();
        return new RealmList<>();
    }
}
