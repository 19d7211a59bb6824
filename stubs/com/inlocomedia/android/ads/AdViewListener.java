package com.inlocomedia.android.ads;

/**
 * Stand-in for In Loco Media's banner listener base (no real SDK).
 */
public abstract class AdViewListener {

    public void onAdViewReady(AdView adView) {
    }

    public void onAdLeftApplication(AdView adView) {
    }

    public void onAdError(AdView adView, AdError error) {
    }
}
