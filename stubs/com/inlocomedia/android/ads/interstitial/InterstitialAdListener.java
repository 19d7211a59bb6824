package com.inlocomedia.android.ads.interstitial;

import com.inlocomedia.android.ads.AdError;

/**
 * Stand-in for In Loco Media's interstitial listener base (no real SDK).
 */
public abstract class InterstitialAdListener {

    public void onAdReady(InterstitialAd ad) {
    }

    public void onAdError(InterstitialAd ad, AdError error) {
    }

    public void onAdOpened(InterstitialAd ad) {
    }

    public void onAdClosed(InterstitialAd ad) {
    }

    public void onAdLeftApplication(InterstitialAd ad) {
    }
}
