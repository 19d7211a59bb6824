package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnAdOpened callback (no real SDK).
 */
public interface OnAdOpened {
    void adOpened();
}
