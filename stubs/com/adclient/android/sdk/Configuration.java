// Stand-in for the AdClient SDK's global settings (com.adclient.android.sdk.Configuration).
package com.adclient.android.sdk;

public final class Configuration {

    private static boolean debug;

    public static boolean testAdsImages;
    public static boolean testAdsVideos;
    public static boolean useVideoCache = true;
    public static double testAdsPercent;

    private Configuration() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
