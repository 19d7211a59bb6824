package com.mintegral.msdk.interstitialvideo.out;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.VideoActivity;

import standin.Placeholder;

/**
 * Stand-in for Mintegral's interstitial video (no real SDK): a load reports onLoadSuccess and
 * onVideoLoadSuccess on the main looper once the SDK is initialized; show() plays the video in the
 * SDK's activity, which reports onAdShow, and closing it reports onAdClose. Only a test's call to
 * MIntegralSDK.setFailLoads makes loads report onVideoLoadFail.
 */
public class MTGInterstitialVideoHandler {

    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fills = MIntegralSDKFactory.getMIntegralSDK().fills() && unitId != null;
        Placeholder.post(() -> {
            loaded = fills;
            if (listener == null) return;
            if (fills) {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail("No video for unit " + unitId);
            }
        });
    }

    public void show() {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        if (!loaded || sdk.getContext() == null) {
            if (listener != null) listener.onShowFail("No video loaded");
            return;
        }
        loaded = false;
        VideoActivity.play(sdk.getContext(), new VideoActivity.Session() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdClose(true);
            }
        });
    }
}
