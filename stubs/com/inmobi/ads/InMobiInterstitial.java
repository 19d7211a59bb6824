package com.inmobi.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for InMobi's InMobiInterstitial (no real SDK), also its rewarded form: load() reports
 * onAdReceived and onAdLoadSucceeded on the main looper; show() puts up a placeholder box with the
 * word "Ad" and reports onAdWillDisplay and onAdDisplayed, and closing the box completes the ad:
 * onAdRewardActionCompleted, then onAdDismissed.
 */
public class InMobiInterstitial {
    private final Context context;
    private final InterstitialAdListener2 listener;
    private boolean ready;

    public interface InterstitialAdListener2 {
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdDismissed(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);
    }

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    public void load() {
        Placeholder.post(() -> {
            ready = true;
            if (listener == null) return;
            listener.onAdReceived(this);
            listener.onAdLoadSucceeded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            if (listener != null) listener.onAdDisplayFailed(this);
            return;
        }
        ready = false;
        if (listener != null) listener.onAdWillDisplay(this);
        Placeholder.showInterstitial(context, () -> {
            if (listener == null) return;
            Map<Object, Object> rewards = new HashMap<>();
            rewards.put("reward", 1);
            listener.onAdRewardActionCompleted(this, rewards);
            listener.onAdDismissed(this);
        });
        if (listener != null) listener.onAdDisplayed(this);
    }
}
