package com.mopub.mobileads;

/** Stand-in for MoPub's MoPubErrorCode (no real SDK). */
public enum MoPubErrorCode {
    NO_FILL,
    VIDEO_NOT_AVAILABLE
}
