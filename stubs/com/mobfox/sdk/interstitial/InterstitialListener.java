package com.mobfox.sdk.interstitial;

/** Stand-in for MobFox's InterstitialListener (no real SDK). */
public interface InterstitialListener {
    void onInterstitialLoaded(Interstitial interstitial);

    void onInterstitialFailed(String msg);

    void onInterstitialClosed();

    void onInterstitialFinished();

    void onInterstitialClicked();

    void onInterstitialShown();
}
