package com.mobfox.sdk.nativeads;

/** Stand-in for MobFox's NativeListener (no real SDK). */
public interface NativeListener {
    void onNativeReady(Native nativeLoader, NativeAd ad);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd ad);
}
