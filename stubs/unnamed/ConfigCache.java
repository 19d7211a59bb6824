// Stand-in for the AdinCube SDK's cache of its downloaded configuration.
package unnamed;

public final class ConfigCache {
    private static ConfigCache instance;
    private AdConfigManager.Config cached;

    public static synchronized ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    synchronized AdConfigManager.Config get() {
        return cached;
    }

    synchronized void put(AdConfigManager.Config config) {
        cached = config;
    }

    public synchronized void invalidate() {
        cached = null;
    }
}
