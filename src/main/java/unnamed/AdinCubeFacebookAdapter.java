package unnamed;

/**
 * The AdinCube side of the Facebook network: its settings, holding the network's configuration.
 */
public class AdinCubeFacebookAdapter {
    public static class Settings {
        private final Object networkConfig;

        Settings(Object networkConfig) {
            this.networkConfig = networkConfig;
        }

        public Object getNetworkConfig() {
            return networkConfig;
        }
    }

    private final Settings settings;

    public AdinCubeFacebookAdapter(FacebookNativeConfig networkConfig) {
        this.settings = new Settings(networkConfig);
    }

    public Settings getSettings() {
        return settings;
    }
}
