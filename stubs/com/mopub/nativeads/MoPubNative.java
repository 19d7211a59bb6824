package com.mopub.nativeads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for MoPub's MoPubNative (no real SDK): makeRequest reports onNativeLoad on the main
 * looper with a NativeAd of plain texts naming the ad unit. Only a test's call to setFailLoads makes
 * requests report onNativeFail instead.
 */
public class MoPubNative {
    private static boolean failLoads;

    private final Context context;
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** For tests: makes every later request fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void makeRequest() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (fail) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            else listener.onNativeLoad(new NativeAd(new StaticNativeAd(adUnitId)));
        });
    }

    public void destroy() {
        listener = null;
    }
}
