package com.mopub.nativeads;

/** Stand-in for MoPub's StaticNativeAd (no real SDK): plain texts naming the ad unit. */
public class StaticNativeAd {
    private final String adUnitId;

    StaticNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getText() {
        return "Ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * URLs here point at localhost; MoPub gives the served ad's URLs.
     */
    public String getIconImageUrl() {
        return "http://localhost/mopub/" + adUnitId + "/icon.png";
    }

    public String getMainImageUrl() {
        return "http://localhost/mopub/" + adUnitId + "/main.png";
    }

    public String getClickDestinationUrl() {
        return "http://localhost/mopub/" + adUnitId;
    }
}
