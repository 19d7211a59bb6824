/*
 * Process-wide entry point to one shared DataTransaction, with shortcut queries keyed by model
 * class. The queries cover equality filters on named fields or on the owner.id link path, optional
 * sorting, counting, existence checks, id lookup, next-id computation and bulk deletion. Each
 * query builds a fresh where(clazz) chain on that one shared DataTransaction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

/**
 * Process-wide holder of one DataTransaction obtained from DataTransaction.getDefaultInstance().
 * The first getInstance call of any kind creates it, and later calls return that same object. The
 * Application argument is not kept.
 */
public class RealmHelper {
    /**
     * Set by the first getInstance call and never reset.
     */
    private static RealmHelper instance;

    private final DataTransaction realm;

    public RealmHelper(Application application) {
        this.realm = DataTransaction.getDefaultInstance();
    }

    /**
     * Only the first call dereferences the fragment, so it must then be attached to an activity;
     * later calls ignore the argument.
     */
    public static RealmHelper getInstanceFromFragment(Fragment instantiationRef) {
        if (instance == null) {
            instance = new RealmHelper(instantiationRef.getActivity().getApplication());
        }
        return instance;
    }

    /**
     * The argument is used only when no instance exists yet.
     */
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
     * Returns null until some getInstance method has run, and creates nothing.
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
     * Wraps delete(clazz) in a write transaction that is begun and committed here.
     */
    public void deleteAll(Class<? extends RealmObject> clazz) {
        this.realm.beginTransaction();
        this.realm.delete(clazz);
        this.realm.commitTransaction();
    }

    /**
     * Gives one more than the value max("id") returns, or 1 when that is null; for example, 5 gives
     * 6. The type must have an int-compatible "id" field.
     */
    public int nextId(Class<? extends RealmObject> clazz) {
        Number currentIdNum = this.realm.where(clazz).max("id");
        return currentIdNum == null ? 1 : 1 + currentIdNum.intValue();
    }

    public RealmResults findAll(Class<? extends RealmObject> clazz) {
        return this.realm.where(clazz).findAll();
    }

    /**
     * Counts all stored objects of the class, with no filter.
     */
    public long count(Class<? extends RealmObject> clazz) {
        return this.realm.where(clazz).count();
    }

    /**
     * True when findFirst() gives a non-null object.
     */
    public Boolean exists(Class<? extends RealmObject> clazz) {
        return this.realm.where(clazz).findFirst() != null;
    }

    /**
     * Matches the field named id as an Integer and returns the first match, or null when none
     * matches.
     */
    public Object findById(Class<? extends RealmObject> clazz, int id) {
        return this.realm.where(clazz).equalTo("id", Integer.valueOf(id)).findFirst();
    }

    public RealmResults findAllWhereEqualString(Class<? extends RealmObject> clazz, String key, String value) {
        return this.realm.where(clazz).equalTo(key, value).findAll();
    }

    public <E extends RealmObject> E findFirstWhereEqualLong(Class<E> clazz, String key, long value) {
        return this.realm.where(clazz).equalTo(key, Long.valueOf(value)).findFirst();
    }

    /**
     * Filters on the id field of the owner link and then on one boolean field; both conditions
     * must hold.
     */
    public RealmResults findAllByOwnerAndFlag(Class<? extends RealmObject> clazz, int ownerId, String key, boolean value) {
        return this.realm.where(clazz).equalTo("owner.id", Integer.valueOf(ownerId)).equalTo(key, Boolean.valueOf(value)).findAll();
    }

    public RealmResults findAllWhereInt(Class<? extends RealmObject> clazz, String key, int value) {
        return this.realm.where(clazz).equalTo(key, value).findAll();
    }

    /**
     * The flag filter runs first, then the whole result set is sorted by sortKey in sortDirection.
     */
    public RealmResults findAllFlaggedSorted(Class<? extends RealmObject> clazz, String key, boolean flag, String sortKey, Sort sortDirection) {
        return this.realm.where(clazz).equalTo(key, Boolean.valueOf(flag)).findAll().sort(sortKey, sortDirection);
    }

    public RealmResults findAllSorted(Class<? extends RealmObject> clazz, String sortKey, Sort sortDirection) {
        return this.realm.where(clazz).findAll().sort(sortKey, sortDirection);
    }

    /**
     * Uses the same owner.id filter as findAllByOwnerAndFlag, without the boolean condition, then
     * sorts.
     */
    public RealmResults findAllByOwnerSorted(Class<? extends RealmObject> clazz, int ownerId, String sortKey, Sort sortDirection) {
        return this.realm.where(clazz).equalTo("owner.id", Integer.valueOf(ownerId)).findAll().sort(sortKey, sortDirection);
    }
}
