package com.tappx.sdk.android;

import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for Tappx's interstitial (no real SDK): loadAd reports onInterstitialLoaded on the main
 * looper (or onInterstitialLoadFailed only after a test's call to Tappx.setFailLoads), and shows the
 * ad at once when set to show when ready; show puts up a full-screen placeholder box with the word
 * "Ad" and reports onInterstitialShown, and closing the box reports onInterstitialDismissed.
 */
public class TappxInterstitial {
    private final Context context;
    private boolean autoShow;
    private TappxInterstitialListener listener;
    private boolean ready;

    public TappxInterstitial(Context context, String appKey) {
        this.context = context;
    }

    public void setAutoShowWhenReady(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setListener(TappxInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean fail = Tappx.isFailLoads();
        Placeholder.post(() -> {
            if (fail) {
                if (listener != null) listener.onInterstitialLoadFailed(this, TappxAdError.NO_FILL);
                return;
            }
            ready = true;
            if (listener != null) listener.onInterstitialLoaded(this);
            if (autoShow) show();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        if (listener != null) listener.onInterstitialShown(this);
    }
}
