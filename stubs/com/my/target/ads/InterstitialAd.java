package com.my.target.ads;

import android.app.Dialog;
import android.content.Context;

import standin.Placeholder;

/**
 * Stand-in for myTarget's full-screen ad (no real SDK), which serves interstitials and rewarded
 * videos: a load reports onLoad on the main looper; show() puts up a placeholder box with the word
 * "Ad" and reports onDisplay; closing that box ends the video, so it reports onVideoCompleted and
 * then onDismiss. A load without a slot reports onNoAd.
 */
public class InterstitialAd {
    private final int slotId;
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.post(() -> {
            loaded = slotId > 0;
            if (listener == null) return;
            if (loaded) listener.onLoad(this);
            else listener.onNoAd("No ad for slot " + slotId, this);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        dialog = Placeholder.showInterstitial(context, () -> {
            if (listener == null) return;
            listener.onVideoCompleted(this);
            listener.onDismiss(this);
        });
        if (listener != null) listener.onDisplay(this);
    }

    public void destroy() {
        loaded = false;
        listener = null;
        if (dialog != null) dialog.dismiss();
    }
}
