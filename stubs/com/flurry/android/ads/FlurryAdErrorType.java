package com.flurry.android.ads;

/** Stand-in for Flurry's FlurryAdErrorType (no real SDK). */
public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
