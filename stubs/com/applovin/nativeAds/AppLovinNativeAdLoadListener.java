package com.applovin.nativeAds;

import java.util.List;

/**
 * Stand-in for AppLovin's native ad load listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List nativeAds);
    void onNativeAdsFailedToLoad(int errorCode);
}
