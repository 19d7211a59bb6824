package com.flurry.android.ads;

/** Stand-in for Flurry's FlurryAdNativeAsset (no real SDK): one named text or image URL of an ad. */
public class FlurryAdNativeAsset {
    private final String value;

    FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
