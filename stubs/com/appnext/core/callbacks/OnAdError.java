package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnAdError callback (no real SDK).
 */
public interface OnAdError {
    void adError(String error);
}
