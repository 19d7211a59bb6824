package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Stand-in for Appnext's interstitial (no real SDK); the work is in the stand-in base com.appnext.core.Ad.
 */
public class Interstitial extends Ad {
    public Interstitial(Context context, String placementId) {
        super(context, placementId);
    }
}
