package com.inlocomedia.android.ads;

/**
 * Stand-in for In Loco Media's load errors (no real SDK).
 */
public enum AdError {
    NO_FILL,
    INVALID_REQUEST
}
