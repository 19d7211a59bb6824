package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnAdLoaded callback (no real SDK).
 */
public interface OnAdLoaded {
    void adLoaded(String placementId);
}
