package com.adcolony.sdk;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for AdColony's SDK entry point (no real SDK): configure (keeps the activity that shows
 * the ads), interstitial requests (filled on
 * the main looper with an interstitial of the zone; not filled only after a test's call to
 * setFailLoads) and the one reward listener that shown ads report their reward to.
 */
public final class AdColony {
    private static boolean failLoads;
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (activity == null || appId == null) return false;
        AdColonyInterstitial.setActivity(activity);
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        if (listener == null) return false;
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (fail) listener.onRequestNotFilled(new AdColonyZone());
            else listener.onRequestFilled(new AdColonyInterstitial(listener));
        });
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    /** The reward listener set last (read by the interstitial stand-in). */
    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    /** For tests: makes every later request not filled (true) or filled again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
