package com.aerserv.sdk;

/**
 * Stand-in for AerServ's AerServEvent (no real SDK): the events an interstitial reports.
 */
public enum AerServEvent {
    AD_LOADED, AD_FAILED, AD_IMPRESSION, AD_DISMISSED
}
