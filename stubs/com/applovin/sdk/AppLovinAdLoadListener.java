package com.applovin.sdk;

/**
 * Stand-in for AppLovin's load listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
