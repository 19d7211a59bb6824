package com.applovin.adview;

/**
 * Stand-in for AppLovin's banner display error codes (no real SDK): the stand-in view never fails to
 * display, so it names none.
 */
public enum AppLovinAdViewDisplayErrorCode {
}
