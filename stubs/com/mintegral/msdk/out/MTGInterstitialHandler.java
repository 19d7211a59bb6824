package com.mintegral.msdk.out;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Mintegral's interstitial (no real SDK): preload reports onInterstitialLoadSuccess on
 * the main looper once the SDK is initialized; show() puts up a placeholder box with the word "Ad"
 * and reports onInterstitialShowSuccess, and closing that box reports onInterstitialClosed. Only a
 * test's call to MIntegralSDK.setFailLoads makes preloads report onInterstitialLoadFail.
 */
public class MTGInterstitialHandler {

    private final Context context;
    private final Object unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MTGInterstitialHandler(Context context, java.util.Map<String, Object> properties) {
        this.context = context;
        this.unitId = properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final boolean fills = MIntegralSDKFactory.getMIntegralSDK().fills() && unitId != null;
        Placeholder.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) listener.onInterstitialLoadSuccess();
            else listener.onInterstitialLoadFail("No ad for unit " + unitId);
        });
    }

    public void show() {
        if (!loaded) {
            if (listener != null) listener.onInterstitialShowFail("No ad loaded");
            return;
        }
        loaded = false;
        Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onInterstitialClosed();
        });
        if (listener != null) listener.onInterstitialShowSuccess();
    }
}
