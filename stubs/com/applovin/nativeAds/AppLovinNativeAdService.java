package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's native ad service (no real SDK): a load reports onNativeAdsLoaded with the
 * asked number of ads, whose plain texts name the SDK key, on the main looper; only a test's
 * AppLovinSdk.setFailLoads(true) makes it report onNativeAdsFailedToLoad (204, no fill).
 */
public class AppLovinNativeAdService {
    private final String sdkKey;

    public AppLovinNativeAdService(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        final boolean fail = AppLovinSdk.isFailLoads();
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) {
                listener.onNativeAdsFailedToLoad(AppLovinAdService.NO_FILL);
                return;
            }
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                ads.add(new AppLovinNativeAd(sdkKey, i));
            }
            listener.onNativeAdsLoaded(ads);
        });
    }
}
