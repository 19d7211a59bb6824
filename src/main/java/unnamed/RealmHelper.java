package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

/**
 * Process-wide holder of one DataTransaction obtained from DataTransaction.aoJ(). The first
 * getInstance call of any kind creates it, and later calls return that same object. The
 * Application argument is not kept.
 */
public class RealmHelper {
    private static RealmHelper instance;

    private final DataTransaction realm;

    public RealmHelper(Application application) {
        this.realm = DataTransaction.aoJ();
    }

    public static RealmHelper getInstanceFromFragment(Fragment instantiationRef) {
        if (instance == null) {
            instance = new RealmHelper(instantiationRef.getActivity().getApplication());
        }
        return instance;
    }

    public static RealmHelper getInstanceFromActivity(Activity instantiationRef) {
        if (instance == null) {
            instance = new RealmHelper(instantiationRef.getApplication());
        }
        return instance;
    }

    public static RealmHelper getInstanceFromApplication(Application instantiationRef) {
        if (instance == null) {
            instance = new RealmHelper(instantiationRef);
        }
        return instance;
    }

    /**
     * Returns null until one of the getInstance methods has run.
     */
    public static RealmHelper peekInstance() {
        return instance;
    }

    public DataTransaction getRealm() {
        return this.realm;
    }

    public void refreshRealm() {
        this.realm.refresh();
    }

    /**
     * Wraps ab(clazz) in a write transaction that is begun and committed here.
     */
    public void deleteAll(Class<? extends RealmObject> clazz) {
        this.realm.beginTransaction();
        this.realm.ab(clazz);
        this.realm.commitTransaction();
    }

    /**
     * Gives one more than the value lD("id") returns, or 1 when that is null; for example, 5 gives
     * 6. The type must have an int-compatible "id" field.
     */
    public int nextId(Class<? extends RealmObject> clazz) {
        Number currentIdNum = this.realm.aa(clazz).lD("id");
        return currentIdNum == null ? 1 : 1 + currentIdNum.intValue();
    }

    public RealmResults findAll(Class<? extends RealmObject> clazz) {
        return this.realm.aa(clazz).apE();
    }

    public long count(Class<? extends RealmObject> clazz) {
        return this.realm.aa(clazz).count();
    }

    /**
     * True when apJ() gives a non-null object.
     */
    public Boolean exists(Class<? extends RealmObject> clazz) {
        return this.realm.aa(clazz).apJ() != null;
    }

    public Object findById(Class<? extends RealmObject> clazz, int id) {
        return this.realm.aa(clazz).a("id", Integer.valueOf(id)).apJ();
    }

    public RealmResults findAllWhereEqualString(Class<? extends RealmObject> clazz, String key, String value) {
        return this.realm.aa(clazz).bH(key, value).apE();
    }

    public <E extends RealmObject> E findFirstWhereEqualLong(Class<E> clazz, String key, long value) {
        return this.realm.aa(clazz).c(key, Long.valueOf(value)).apJ();
    }

    /**
     * Filters through the "owner.id" link path, so the type needs an owner field whose target has
     * an int id.
     */
    public RealmResults findAllByOwnerAndFlag(Class<? extends RealmObject> clazz, int ownerId, String key, boolean value) {
        return this.realm.aa(clazz).a("owner.id", Integer.valueOf(ownerId)).d(key, Boolean.valueOf(value)).apE();
    }

    public RealmResults findAllWhereInt(Class<? extends RealmObject> clazz, String key, int value) {
        return this.realm.aa(clazz).q(key, value).apE();
    }

    /**
     * The filter runs first; the sort is then applied to the result set.
     */
    public RealmResults findAllFlaggedSorted(Class<? extends RealmObject> clazz, String key, boolean flag, String sortKey, Sort sortDirection) {
        return this.realm.aa(clazz).d(key, Boolean.valueOf(flag)).apE().a(sortKey, sortDirection);
    }

    public RealmResults findAllSorted(Class<? extends RealmObject> clazz, String sortKey, Sort sortDirection) {
        return this.realm.aa(clazz).apE().a(sortKey, sortDirection);
    }

    public RealmResults findAllByOwnerSorted(Class<? extends RealmObject> clazz, int ownerId, String sortKey, Sort sortDirection) {
        return this.realm.aa(clazz).a("owner.id", Integer.valueOf(ownerId)).apE().a(sortKey, sortDirection);
    }
}
