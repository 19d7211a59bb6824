package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.Placeholder;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd (no real SDK): a load reports
 * onRewardedVideoAdLoaded on the main looper; show() puts up a placeholder box with the word "Ad"
 * and reports opened and started, then the video's completion with its reward; closing that box
 * reports closed. Only a test's call to setFailLoads makes loads fail.
 */
public class RewardedVideoAd {
    private static boolean failLoads;

    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        destroyed = false;
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = !fail;
            if (listener == null) return;
            if (fail) listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            else listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || destroyed) return;
        loaded = false;
        final RewardedVideoAdListener shown = listener;
        Placeholder.showInterstitial(context, () -> {
            if (shown != null) shown.onRewardedVideoAdClosed();
        });
        if (shown == null) return;
        shown.onRewardedVideoAdOpened();
        shown.onRewardedVideoStarted();
        Placeholder.post(() -> {
            shown.onRewardedVideoCompleted();
            shown.onRewarded(new RewardItem());
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
