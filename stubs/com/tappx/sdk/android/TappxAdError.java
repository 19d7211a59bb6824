package com.tappx.sdk.android;

/** Stand-in for Tappx's load error kinds (no real SDK). */
public enum TappxAdError {
    NO_FILL
}
