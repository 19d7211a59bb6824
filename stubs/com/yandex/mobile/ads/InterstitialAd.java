package com.yandex.mobile.ads;

import android.app.Dialog;
import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Yandex Mobile Ads' interstitial (no real SDK): a load reports onInterstitialLoaded
 * on the main looper; show() puts up a placeholder box with the word "Ad" and reports
 * onInterstitialShown, and closing that box reports onInterstitialDismissed. A load without a
 * block id fails.
 */
public class InterstitialAd {
    private final Context context;
    private String blockId;
    private InterstitialEventListener listener;
    private boolean loaded;
    private Dialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Placeholder.post(() -> {
            loaded = blockId != null;
            if (listener == null) return;
            if (loaded) listener.onInterstitialLoaded();
            else listener.onInterstitialFailedToLoad(new AdRequestError("No ad for block " + blockId));
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        dialog = Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onInterstitialDismissed();
        });
        if (listener != null) listener.onInterstitialShown();
    }

    public void destroy() {
        loaded = false;
        listener = null;
        if (dialog != null) dialog.dismiss();
    }
}
