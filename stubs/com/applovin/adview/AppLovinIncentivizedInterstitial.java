/*
 * Holds one preloaded ad at a time: show consumes it, so a second show without a new preload does
 * nothing, and a later preload replaces an unshown ad.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's rewarded interstitial (no real SDK): preload reports adReceived on the main
 * looper (failedToReceiveAd only after a test's AppLovinSdk.setFailLoads(true)); show puts up a
 * full-screen placeholder box with the word "Ad" and reports adDisplayed and videoPlaybackBegan;
 * closing the box completes the video: videoPlaybackEnded, userRewardVerified, then adHidden.
 */
public class AppLovinIncentivizedInterstitial {
    private AppLovinAd preloaded;

    private AppLovinIncentivizedInterstitial() {
    }

    /**
     * Ignores the zone and SDK, which the real SDK uses to pick its ad.
     */
    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AppLovinAdService.load(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                preloaded = ad;
                if (listener != null) listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (listener != null) listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return preloaded != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener videoListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = preloaded;
        if (ad == null) return;
        preloaded = null;
        Placeholder.showInterstitial(context, () -> {
            if (videoListener != null) videoListener.videoPlaybackEnded(ad, 100, true);
            if (rewardListener != null) rewardListener.userRewardVerified(ad, new HashMap<String, String>());
            if (displayListener != null) displayListener.adHidden(ad);
        });
        if (displayListener != null) displayListener.adDisplayed(ad);
        if (videoListener != null) videoListener.videoPlaybackBegan(ad);
    }
}
