package unnamed;

import android.app.Activity;

public class AdClientFactory {
    public static AdController createDefault(Activity activity) throws Exception {
        // Delegates to AdControllerProvider; any creation failure propagates as the declared
        // Exception.
        return AdControllerProvider.createDefault(activity);
    }

    /**
     * @param activity Android Activity
     * @return instance
     * @throws Exception if failed to create AdController instance
     */
    public static AdController createMode2(Activity activity) throws Exception {
        // Same as create with the integer value of Mode.MODE_2.
        return AdControllerProvider.create(activity, AdClientSettings.Mode.MODE_2.getValue());
    }

    /**
     * @param activity Android Activity
     * @param mode     the mode that adclient should run
     * @return instance
     * @throws Exception if failed to create AdController instance
     */
    public static AdController create(Activity activity, int mode) throws Exception {
        return AdControllerProvider.create(activity, mode);
    }

    public static AdvertiserAgent getAgent() {
        // Returns the IronSourceAgent singleton, the same object on every call.
        return IronSourceAgent.getInstance();
    }
}
