package com.flurry.android.ads;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Flurry's FlurryAdInterstitial (no real SDK): fetchAd reports onFetched on the main
 * looper; displayAd puts up a placeholder box with the word "Ad" and reports onDisplay, and closing
 * the box reports onClose. Only a test's call to setFailLoads makes fetches report onError.
 */
public class FlurryAdInterstitial {
    private static boolean failLoads;

    private final Context context;
    private final String adSpaceName;
    private FlurryAdInterstitialListener listener;
    private boolean ready;
    private boolean destroyed;

    public FlurryAdInterstitial(Context context, String adSpaceName) {
        this.context = context;
        this.adSpaceName = adSpaceName;
    }

    /** For tests: makes every later fetch fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onError(this, FlurryAdErrorType.FETCH, 1);
            else listener.onFetched(this);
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
