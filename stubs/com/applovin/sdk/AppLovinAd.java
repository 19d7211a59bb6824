package com.applovin.sdk;

/**
 * Stand-in for AppLovin's ad (no real SDK): a token for one loaded ad, handed back to show it.
 */
public class AppLovinAd {
}
