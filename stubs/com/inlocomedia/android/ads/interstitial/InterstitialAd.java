package com.inlocomedia.android.ads.interstitial;

import android.content.Context;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

import standin.Placeholder;

/**
 * Stand-in for In Loco Media's interstitial (no real SDK): a load reports onAdReady on the main
 * looper; show() puts up a placeholder box with the word "Ad" and reports onAdOpened, and closing
 * that box reports onAdClosed. A request with no ad unit reports onAdError.
 */
public class InterstitialAd {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setRequestTimeout(int seconds) {
    }

    public void loadAd(final AdRequest request) {
        Placeholder.post(() -> {
            ready = request.isValid();
            if (listener == null) return;
            if (ready) listener.onAdReady(this);
            else listener.onAdError(this, AdError.INVALID_REQUEST);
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
