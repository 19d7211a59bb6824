// Stand-in for the StartApp SDK's entry point (com.startapp.android.publish.adsCommon.StartAppSDK), no real SDK:
// init and setUserConsent keep nothing; a test's call to setFailLoads makes every StartApp ad stand-in (banner,
// interstitial, rewarded, native) report no fill.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {

    private static volatile boolean failLoads;

    /** For tests: makes every later StartApp load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static void init(Activity activity, String appId, SDKAdPreferences preferences, boolean adReturn) {
    }

    public static void setUserConsent(Context context, String type, long timestamp, boolean enabled) {
    }

    /** The error a StartApp ad's load reports now, or null when the SDK can fill. */
    public static String loadError() {
        return failLoads ? "No fill" : null;
    }
}
