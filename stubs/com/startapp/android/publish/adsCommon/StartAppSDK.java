// Stand-in for the StartApp SDK's entry point (com.startapp.android.publish.adsCommon.StartAppSDK), no real SDK:
// keeps the app id, ad preferences and consent it is given; a test's call to setFailLoads makes every StartApp
// ad stand-in (banner, interstitial, rewarded, native) report no fill.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {

    private static volatile boolean failLoads;
    private static String applicationId;
    private static SDKAdPreferences adPreferences;
    private static boolean returnAds;
    private static String consentType;
    private static long consentTimestamp;
    private static boolean consented;

    /** For tests: makes every later StartApp load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static void init(Activity activity, String appId, SDKAdPreferences preferences, boolean adReturn) {
        applicationId = appId;
        adPreferences = preferences;
        returnAds = adReturn;
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
        consentType = type;
        consentTimestamp = timestamp;
        consented = enabled;
    }

    /** The error a StartApp ad's load reports now, or null when the SDK can fill. */
    public static String loadError() {
        if (failLoads) {
            return "No fill";
        }
        return applicationId == null ? "StartAppSDK.init was not called" : null;
    }
}
