package com.applovin.sdk;

/**
 * Stand-in for AppLovin's display listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
