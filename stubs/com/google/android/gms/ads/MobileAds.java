package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds (no real SDK): there is nothing to start.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
