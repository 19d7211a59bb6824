package com.appnext.nativeads;

import com.appnext.core.AppnextError;

/**
 * Stand-in for Appnext's native ad listener (no real SDK): the callbacks the project overrides.
 */
public abstract class NativeAdListener {
    public void onAdLoaded(NativeAd nativeAd) {
    }

    public void onError(NativeAd nativeAd, AppnextError error) {
    }

    public void onAdClicked(NativeAd nativeAd) {
    }

    public void adImpression(NativeAd nativeAd) {
    }
}
