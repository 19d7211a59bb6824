package com.mopub.nativeads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for MoPub's MoPubNative (no real SDK): makeRequest reports onNativeLoad on the main
 * looper with a NativeAd of plain texts naming the ad unit.
 */
public class MoPubNative {
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void makeRequest() {
        Placeholder.post(() -> {
            if (listener != null) listener.onNativeLoad(new NativeAd(new StaticNativeAd(adUnitId)));
        });
    }

    public void destroy() {
        listener = null;
    }
}
