package com.google.android.gms.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (no real SDK): a load reports onAdLoaded on the
 * main looper; show() puts up a placeholder box with the word "Ad" and reports onAdOpened, and
 * closing that box reports onAdClosed. Only a test's call to setFailLoads makes loads fail.
 */
public class InterstitialAd {
    private static boolean failLoads;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            loaded = !fail;
            if (adListener == null) return;
            if (fail) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            else adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Placeholder.showInterstitial(context, () -> {
            if (adListener != null) adListener.onAdClosed();
        });
        if (adListener != null) adListener.onAdOpened();
    }
}
