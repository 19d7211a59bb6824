package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnAdClicked callback (no real SDK).
 */
public interface OnAdClicked {
    void adClicked();
}
