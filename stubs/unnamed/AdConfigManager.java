// Stand-in for the AdinCube SDK's configuration manager. Its configuration (the rewarded network order)
// comes from the system property "adincube.rewarded.networks" (comma separated), else the SDK itself.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdConfigManager {
    private static AdConfigManager instance;

    public static final class Config {
        public final List<String> rewardedNetworks;

        Config(List<String> rewardedNetworks) {
            this.rewardedNetworks = rewardedNetworks;
        }
    }

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * cachedOnly: keep a configuration already loaded instead of asking for a new one.
     */
    public static void load(Activity activity, boolean cachedOnly) {
        if (!cachedOnly || ConfigCache.getInstance().get() == null) {
            getInstance().refresh();
        }
    }

    public void refresh() {
        String order = System.getProperty("adincube.rewarded.networks", "AdinCube");
        ConfigCache.getInstance().put(new Config(new ArrayList<>(Arrays.asList(order.split(",")))));
    }

    public Config getConfig() {
        Config config = ConfigCache.getInstance().get();
        if (config == null) {
            refresh();
            config = ConfigCache.getInstance().get();
        }
        return config;
    }
}
