package com.mintegral.msdk.out;

/**
 * Stand-in for Mintegral's interstitial listener (no real SDK).
 */
public interface InterstitialListener {

    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String error);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String error);

    void onInterstitialClosed();

    void onInterstitialAdClick();
}
