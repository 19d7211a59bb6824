package com.tappx.sdk.android;

import android.content.Context;

/**
 * Stand-in for Tappx's SDK entry point (no real SDK): the privacy manager that keeps the user's
 * consent, and the switch a test uses to make banner and interstitial loads fail.
 */
public final class Tappx {
    private static final TappxPrivacyManager privacyManager = new TappxPrivacyManager();
    private static boolean failLoads;

    private Tappx() {
    }

    public static TappxPrivacyManager getPrivacyManager(Context context) {
        return privacyManager;
    }

    static boolean isFailLoads() {
        return failLoads;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
