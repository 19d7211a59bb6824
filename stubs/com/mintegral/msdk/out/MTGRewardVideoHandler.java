package com.mintegral.msdk.out;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for Mintegral's rewarded video (no real SDK): a load reports onLoadSuccess and
 * onVideoLoadSuccess on the main looper once the SDK is initialized; show() plays the video in the
 * SDK's activity, which reports onAdShow, and closing it reports onAdClose with the video watched
 * and the reward. Only a test's call to MIntegralSDK.setFailLoads makes loads report
 * onVideoLoadFail.
 */
public class MTGRewardVideoHandler {

    private final Activity activity;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fills = MIntegralSDKFactory.getMIntegralSDK().fills() && unitId != null;
        Placeholder.post(() -> {
            ready = fills;
            if (listener == null) return;
            if (fills) {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail("No video for unit " + unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(final String rewardId) {
        if (!ready) {
            if (listener != null) listener.onShowFail("No video loaded");
            return;
        }
        ready = false;
        VideoActivity.play(activity, new VideoActivity.Session() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdClose(true, rewardId, 1);
            }
        });
    }

    public void clearVideoCache() {
        ready = false;
    }
}
