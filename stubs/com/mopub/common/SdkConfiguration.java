package com.mopub.common;

/**
 * Stand-in for MoPub's SdkConfiguration (no real SDK): built from the ad unit the SDK is initialized
 * with, which it does not keep.
 */
public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
