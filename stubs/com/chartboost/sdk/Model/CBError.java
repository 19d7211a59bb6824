package com.chartboost.sdk.Model;

/** Stand-in for Chartboost's error kinds (no real SDK): why an ad did not load, why a click was not recorded. */
public final class CBError {

    public enum CBImpressionError {
        NO_AD_FOUND
    }

    public enum CBClickError {
        URI_INVALID
    }

    private CBError() {
    }
}
