package com.inlocomedia.android.ads.interstitial;

import android.content.Context;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

import standin.Placeholder;

/**
 * Stand-in for In Loco Media's interstitial (no real SDK): a load reports onAdReady on the main
 * looper; show() puts up a placeholder box with the word "Ad" and reports onAdOpened, and closing
 * that box reports onAdClosed. Only a test's call to setFailLoads makes loads report onAdError.
 */
public class InterstitialAd {
    private static boolean failLoads;

    private final Context context;
    private InterstitialAdListener listener;
    private int requestTimeout;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setRequestTimeout(int seconds) {
        this.requestTimeout = seconds;
    }

    public void loadAd(final AdRequest request) {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            ready = !fail && request.isValid();
            if (listener == null) return;
            if (ready) listener.onAdReady(this);
            else listener.onAdError(this, fail ? AdError.NO_FILL : AdError.INVALID_REQUEST);
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        Placeholder.showInterstitial(context, () -> {
            if (listener != null) listener.onAdClosed(this);
        });
        if (listener != null) listener.onAdOpened(this);
    }
}
