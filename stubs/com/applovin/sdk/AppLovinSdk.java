package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppLovin's SDK entry point (no real SDK): one instance per SDK key, handing out its
 * ad, native ad and postback services. Only a test's call to setFailLoads makes the loads of all
 * AppLovin stand-ins report a failure.
 */
public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> INSTANCES = new HashMap<>();
    private static boolean failLoads;

    private final AppLovinAdService adService = new AppLovinAdService();
    private final AppLovinNativeAdService nativeAdService;
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    private AppLovinSdk(String sdkKey) {
        nativeAdService = new AppLovinNativeAdService(sdkKey);
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = INSTANCES.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            INSTANCES.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** For tests: makes every later AppLovin load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Whether loads fail now (read by the AppLovin stand-ins). */
    public static boolean isFailLoads() {
        return failLoads;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
