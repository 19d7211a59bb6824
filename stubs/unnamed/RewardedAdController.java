// Stand-in for the AdinCube SDK's rewarded ad controller: fetch fills from the first configured network on
// the main looper; show displays the loaded ad (opened, then closed) and records its network.
package unnamed;

public final class RewardedAdController {
    private static RewardedAdController instance;
    public String lastDisplayedNetwork;
    private String loadedNetwork;
    private boolean loading;

    public static synchronized RewardedAdController getInstance() {
        if (instance == null) {
            instance = new RewardedAdController();
        }
        return instance;
    }

    public void fetch() {
        if (loading || loadedNetwork != null) {
            return;
        }
        loading = true;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loadedNetwork = AdConfigManager.getInstance().getConfig().rewardedNetworks.get(0);
                SdkLog.log("Rewarded ad loaded from " + loadedNetwork);
            }
        });
    }

    public void checkReady() throws SdkException {
        if (loadedNetwork == null) {
            throw new SdkException("No rewarded ad is ready. Call fetch() first.", SdkLog.LogLevel.DEBUG, null);
        }
    }

    public void show(boolean userRequested, boolean silent) throws SdkException {
        checkReady();
        lastDisplayedNetwork = loadedNetwork;
        loadedNetwork = null;
        SdkLog.log("Rewarded ad opened (" + lastDisplayedNetwork + ")");
        SdkLog.log("Rewarded ad closed (" + lastDisplayedNetwork + ")");
    }

    public String getExpectedNetwork() {
        return loadedNetwork;
    }

    void discard() {
        loadedNetwork = null;
    }
}
