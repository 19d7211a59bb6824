package com.mobfox.sdk.interstitial;

import android.content.Context;

import com.mobfox.sdk.networking.MobfoxRequestParams;

import standin.Placeholder;

/**
 * Stand-in for MobFox's Interstitial (no real SDK): load() reports onInterstitialLoaded on the main
 * looper; show() puts up a placeholder box with the word "Ad" and reports onInterstitialShown, and
 * closing the box reports onInterstitialClosed. Only a test's call to setFailLoads makes loads
 * report onInterstitialFailed.
 */
public class Interstitial {
    private static boolean failLoads;

    private final Context context;
    private final String inventoryHash;
    private MobfoxRequestParams requestParams;
    private InterstitialListener listener;
    private boolean ready;
    private boolean destroyed;

    public Interstitial(Context context, String inventoryHash) {
        this.context = context;
        this.inventoryHash = inventoryHash;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setRequestParams(MobfoxRequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onInterstitialFailed("No fill for " + inventoryHash);
            else listener.onInterstitialLoaded(this);
        });
    }

    public void show() {
        if (!ready || destroyed) return;
        ready = false;
        Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onInterstitialClosed();
        });
        if (listener != null) listener.onInterstitialShown();
    }

    public void onDestroy() {
        destroyed = true;
        ready = false;
    }
}
