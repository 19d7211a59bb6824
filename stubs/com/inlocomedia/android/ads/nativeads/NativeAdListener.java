package com.inlocomedia.android.ads.nativeads;

import com.inlocomedia.android.ads.AdError;

/**
 * Stand-in for In Loco Media's native ad listener base (no real SDK).
 */
public abstract class NativeAdListener {

    public void onNativeAdReady(NativeAd ad) {
    }

    public void onNativeAdError(NativeAd ad, AdError error) {
    }

    public void onNativeAdImpression(NativeAd ad) {
    }

    public void onNativeAdClicked(NativeAd ad) {
    }
}
