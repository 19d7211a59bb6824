package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native ad event listener (no real SDK).
 */
public interface NativeAdEventListener {

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
