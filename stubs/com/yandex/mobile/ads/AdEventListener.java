package com.yandex.mobile.ads;

/**
 * Stand-in for Yandex Mobile Ads' banner listener (no real SDK), with the do-nothing base class
 * listeners extend.
 */
public interface AdEventListener {

    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    class SimpleAdEventListener implements AdEventListener {
        public void onAdLoaded() { }
        public void onAdFailedToLoad(AdRequestError error) { }
        public void onAdOpened() { }
        public void onAdClosed() { }
        public void onAdLeftApplication() { }
    }
}
