package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native binding error (no real SDK): the ad view lacks a view the
 * ad needs.
 */
public class NativeAdException extends Exception {

    public NativeAdException(String message) {
        super(message);
    }
}
