package com.yandex.mobile.ads.nativeads;

import android.content.Context;

/**
 * Stand-in for Yandex Mobile Ads' view of a native app-install ad (no real SDK).
 */
public class NativeAppInstallAdView extends NativeGenericAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}
