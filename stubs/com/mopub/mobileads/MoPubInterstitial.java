package com.mopub.mobileads;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for MoPub's MoPubInterstitial (no real SDK): load reports onInterstitialLoaded on the
 * main looper; show() puts up a placeholder box with the word "Ad" and reports onInterstitialShown,
 * and closing the box reports onInterstitialDismissed. Only a test's call to setFailLoads makes
 * loads report onInterstitialFailed.
 */
public class MoPubInterstitial {
    private static boolean failLoads;

    private final Activity activity;
    private final String adUnitId;
    private boolean testing;
    private String keywords;
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setTesting(boolean testing) {
        this.testing = testing;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            else listener.onInterstitialLoaded(this);
        });
    }

    /** Shows the loaded interstitial; false when none is ready. */
    public boolean show() {
        if (!ready || destroyed) return false;
        ready = false;
        Placeholder.showInterstitial(activity, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        if (listener != null) listener.onInterstitialShown(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
