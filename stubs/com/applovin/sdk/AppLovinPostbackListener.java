package com.applovin.sdk;

/**
 * Stand-in for AppLovin's postback listener (no real SDK): the callbacks the project implements.
 */
public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);
    void onPostbackFailure(String url, int errorCode);
}
