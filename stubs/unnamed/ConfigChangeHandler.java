// Stand-in for the AdinCube SDK's reaction to a configuration change: drops the rewarded ad loaded for the old one.
package unnamed;

public final class ConfigChangeHandler {
    private ConfigChangeHandler() {
    }

    public static void onConfigurationChanged() {
        RewardedAdController.getInstance().discard();
    }
}
