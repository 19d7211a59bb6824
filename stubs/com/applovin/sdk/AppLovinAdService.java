package com.applovin.sdk;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's ad service (no real SDK): a load reports adReceived with a new ad on the
 * main looper, or failedToReceiveAd (204, no fill) while AppLovinSdk.setFailLoads(true) is in force.
 */
public class AppLovinAdService {
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(listener);
    }

    /** Reports one load to the listener on the main looper (also used by the ad view and rewarded stand-ins). */
    public static void load(final AppLovinAdLoadListener listener) {
        final boolean fail = AppLovinSdk.isFailLoads();
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) listener.failedToReceiveAd(NO_FILL);
            else listener.adReceived(new AppLovinAd());
        });
    }
}
