package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (no real SDK): what every ad object does.
 */
public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
