package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for Google Mobile Ads' PublisherInterstitialAd (no real SDK): behaves as the
 * InterstitialAd stand-in, loading with a PublisherAdRequest.
 */
public class PublisherInterstitialAd extends InterstitialAd {

    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
