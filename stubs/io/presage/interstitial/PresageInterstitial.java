package io.presage.interstitial;

import android.app.Activity;

import io.presage.Presage;
import standin.Placeholder;

/**
 * Stand-in for Presage's interstitial (no real SDK): load reports onAdAvailable and onAdLoaded on the
 * main looper once the SDK is started (onAdNotAvailable when it is not, or after a test's call to
 * Presage.setFailLoads); show puts up a full-screen placeholder box with the word "Ad" and reports
 * onAdDisplayed, and closing the box reports onAdClosed.
 */
public class PresageInterstitial {
    private final Activity activity;
    private PresageInterstitialCallback callback;
    private boolean loaded;

    public PresageInterstitial(Activity activity) {
        this.activity = activity;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        final boolean fail = Presage.isFailLoads() || !Presage.getInstance().isStarted();
        Placeholder.post(() -> {
            if (callback == null) return;
            if (fail) {
                callback.onAdNotAvailable();
                return;
            }
            callback.onAdAvailable();
            loaded = true;
            callback.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Placeholder.showInterstitial(activity, () -> {
            if (callback != null) callback.onAdClosed();
        });
        if (callback != null) callback.onAdDisplayed();
    }
}
