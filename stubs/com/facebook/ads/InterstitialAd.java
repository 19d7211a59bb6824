package com.facebook.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd (no real SDK): a load reports onAdLoaded
 * on the main looper; show() puts up a placeholder box with the word "Ad" and reports
 * onInterstitialDisplayed, and closing that box reports onInterstitialDismissed. Only a test's call
 * to setFailLoads makes loads report onError instead.
 */
public class InterstitialAd implements Ad {
    private static boolean failLoads;

    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (adListener == null) return;
            if (fail) adListener.onError(this, AdError.NO_FILL);
            else adListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        Placeholder.showInterstitial(context, () -> {
            if (adListener != null) adListener.onInterstitialDismissed(this);
        });
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
        }
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
