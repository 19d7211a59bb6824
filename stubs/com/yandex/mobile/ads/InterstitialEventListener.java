package com.yandex.mobile.ads;

/**
 * Stand-in for Yandex Mobile Ads' interstitial listener (no real SDK), with the do-nothing base
 * class listeners extend.
 */
public interface InterstitialEventListener {

    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    class SimpleInterstitialEventListener implements InterstitialEventListener {
        public void onInterstitialLoaded() { }
        public void onInterstitialFailedToLoad(AdRequestError error) { }
        public void onInterstitialShown() { }
        public void onInterstitialDismissed() { }
        public void onAdOpened() { }
        public void onAdClosed() { }
        public void onAdLeftApplication() { }
    }
}
