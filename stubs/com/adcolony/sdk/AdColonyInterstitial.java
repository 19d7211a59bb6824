package com.adcolony.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

import standin.Placeholder;

/**
 * Stand-in for AdColony's interstitial (no real SDK): show puts up a full-screen placeholder box with
 * the word "Ad" on the current activity and reports onOpened; closing the box completes the ad: the
 * reward listener set on AdColony gets onReward, then the listener onClosed. An interstitial shows once,
 * then it is expired.
 */
public class AdColonyInterstitial {
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /** The activity that shows the ads (AdColony.configure hands it over). */
    static void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        Activity current = activity.get();
        if (expired || current == null) return false;
        expired = true;
        Placeholder.showInterstitial(current, () -> {
            AdColonyRewardListener rewardListener = AdColony.getRewardListener();
            if (rewardListener != null) rewardListener.onReward(new AdColonyReward(true));
            listener.onClosed(this);
        });
        listener.onOpened(this);
        return true;
    }
}
