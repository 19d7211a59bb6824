// Stand-in for Realm's RealmObjectProxy: a managed object, bound to its row through a ProxyState.
// The proxies name its two methods in one of two ways (getProxyState/injectObjectContext, or
// realmGet$proxyState/realm$injectObjectContext); each proxy implements one name of each pair and
// the other reaches it.
package unnamed;

public interface RealmObjectProxy extends RealmModel {
    default ProxyState<?> getProxyState() {
        return realmGet$proxyState();
    }

    default ProxyState<?> realmGet$proxyState() {
        return getProxyState();
    }

    /** Binds the proxy to the row in BaseRealm.objectContext; RealmObject's constructor calls it first. */
    default void injectObjectContext() {
        realm$injectObjectContext();
    }

    default void realm$injectObjectContext() {
        injectObjectContext();
    }

    /** An unmanaged copy made at a given depth of createDetachedCopy. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
