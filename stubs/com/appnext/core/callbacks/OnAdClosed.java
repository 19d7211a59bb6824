package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnAdClosed callback (no real SDK).
 */
public interface OnAdClosed {
    void onAdClosed();
}
