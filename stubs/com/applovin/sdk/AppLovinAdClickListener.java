package com.applovin.sdk;

/**
 * Stand-in for AppLovin's click listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
