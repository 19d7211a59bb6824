// Stand-in for Realm's RealmObject: base of the stored models. A proxy subclass is bound to its row
// before the model constructor runs, so the constructor's setters already reach the row.
package unnamed;

public abstract class RealmObject implements RealmModel {
    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectObjectContext();
        }
    }

    /** Removes this object's row; must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) this).getProxyState();
        if (proxyState.getRow$realm() == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().getTable().removeRow(proxyState.getRow$realm());
    }

    /** An unmanaged object is always valid; a managed one while its row exists. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).getProxyState();
            return proxyState.getRealm$realm() != null && proxyState.getRow$realm() != null
                    && proxyState.getRow$realm().isAttached();
        }
        return true;
    }
}
