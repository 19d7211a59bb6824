package com.appnext.core;

import android.content.Context;

import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import standin.Placeholder;

/**
 * Stand-in for the base of Appnext's full-screen ads (no real SDK): loadAd reports adLoaded on the
 * main looper (adError only after a test's Appnext.setFailLoads(true)); showAd puts up a full-screen
 * placeholder box with the word "Ad" and reports adOpened, and closing the box reports onAdClosed.
 */
public abstract class Ad {
    private final Context context;
    private final String placementId;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;
    private OnAdOpened onAdOpened;
    private boolean loaded;
    private boolean destroyed;

    protected Ad(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Categories only steer which ads the network picks; the stand-in has one kind. */
    public void setCategories(String categories) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.onAdLoaded = callback;
    }

    /** The box has no click target, so this callback is not called. */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.onAdClosed = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        this.onAdOpened = callback;
    }

    public void loadAd() {
        final boolean fail = Appnext.isFailLoads();
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (fail) {
                if (onAdError != null) onAdError.adError(AppnextError.NO_ADS);
            } else if (onAdLoaded != null) {
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded || destroyed) {
            if (onAdError != null) onAdError.adError(AppnextError.NO_ADS);
            return;
        }
        loaded = false;
        Placeholder.showInterstitial(context, () -> {
            onShownToEnd();
            if (onAdClosed != null) onAdClosed.onAdClosed();
        });
        if (onAdOpened != null) onAdOpened.adOpened();
    }

    /** Runs when the shown ad is closed, before onAdClosed. */
    protected void onShownToEnd() {
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
