package com.inmobi.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for InMobi's InMobiInterstitial (no real SDK), also its rewarded form: load() reports
 * onAdReceived and onAdLoadSucceeded on the main looper; show() puts up a placeholder box with the
 * word "Ad" and reports onAdWillDisplay and onAdDisplayed, and closing the box completes the ad:
 * onAdRewardActionCompleted, then onAdDismissed. Only a test's call to setFailLoads makes loads
 * report onAdLoadFailed.
 */
public class InMobiInterstitial {
    private static boolean failLoads;

    private final Context context;
    private final long placementId;
    private final InterstitialAdListener2 listener;
    private Map<String, String> extras;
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
        this.placementId = placementId;
        this.listener = listener;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill for placement " + placementId));
                return;
            }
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
