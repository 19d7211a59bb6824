package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no real SDK): the callbacks the stand-in ads report.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
