package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native app-install ad (no real SDK).
 */
public class NativeAppInstallAd extends NativeGenericAd {

    NativeAppInstallAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        bind(view);
    }
}
