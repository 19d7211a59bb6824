package com.appnext.core.callbacks;

/**
 * Stand-in for Appnext's OnVideoEnded callback (no real SDK).
 */
public interface OnVideoEnded {
    void videoEnded();
}
