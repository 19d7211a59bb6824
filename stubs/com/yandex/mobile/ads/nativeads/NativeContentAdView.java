package com.yandex.mobile.ads.nativeads;

import android.content.Context;

/**
 * Stand-in for Yandex Mobile Ads' view of a native content ad (no real SDK).
 */
public class NativeContentAdView extends NativeGenericAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }
}
