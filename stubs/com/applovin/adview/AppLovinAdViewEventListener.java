package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

/**
 * Stand-in for AppLovin's banner view event listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinAdViewEventListener {
    void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView);
    void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView);
    void adLeftApplication(AppLovinAd ad, AppLovinAdView adView);
    void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code);
}
