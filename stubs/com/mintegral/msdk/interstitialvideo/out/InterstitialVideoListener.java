package com.mintegral.msdk.interstitialvideo.out;

/**
 * Stand-in for Mintegral's interstitial video listener (no real SDK).
 */
public interface InterstitialVideoListener {

    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String error);

    void onAdShow();

    void onAdClose(boolean isCompleteView);

    void onShowFail(String error);

    void onVideoAdClicked(String unitId);
}
