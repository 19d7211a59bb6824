package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native content ad (no real SDK).
 */
public class NativeContentAd extends NativeGenericAd {

    NativeContentAd(NativeAdAssets assets) {
        super(assets);
    }

    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        bind(view);
    }
}
