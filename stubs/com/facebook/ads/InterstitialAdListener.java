package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener (no real SDK): adds the shown
 * and closed callbacks of an interstitial.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
