package com.flurry.android.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAdInterstitial (no real SDK): fetchAd reports onFetched on the main
 * looper; displayAd puts up a placeholder box with the word "Ad" and reports onDisplay, and closing
 * the box reports onClose.
 */
public class FlurryAdInterstitial {
    private final Context context;
    private FlurryAdInterstitialListener listener;
    private boolean ready;
    private boolean destroyed;

    public FlurryAdInterstitial(Context context, String adSpaceName) {
        this.context = context;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = true;
            if (listener != null) listener.onFetched(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void displayAd() {
        if (!ready || destroyed) return;
        ready = false;
        Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onClose(this);
        });
        if (listener != null) listener.onDisplay(this);
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
