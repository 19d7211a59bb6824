package com.mopub.mobileads;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for MoPub's MoPubInterstitial (no real SDK): load reports onInterstitialLoaded on the
 * main looper; show() puts up a placeholder box with the word "Ad" and reports onInterstitialShown,
 * and closing the box reports onInterstitialDismissed.
 */
public class MoPubInterstitial {
    private final Activity activity;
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
    }

    public void setTesting(boolean testing) {
    }

    public void setKeywords(String keywords) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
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
