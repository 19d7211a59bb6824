package com.mobfox.sdk.interstitial;

import android.content.Context;

import com.mobfox.sdk.networking.MobfoxRequestParams;

import standin.Placeholder;

/**
 * Stand-in for MobFox's Interstitial (no real SDK): load() reports onInterstitialLoaded on the main
 * looper; show() puts up a placeholder box with the word "Ad" and reports onInterstitialShown, and
 * closing the box reports onInterstitialClosed.
 */
public class Interstitial {
    private final Context context;
    private InterstitialListener listener;
    private boolean ready;
    private boolean destroyed;

    public Interstitial(Context context, String inventoryHash) {
        this.context = context;
    }

    public void setRequestParams(MobfoxRequestParams requestParams) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            if (destroyed) return;
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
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
