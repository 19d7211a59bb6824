package com.flurry.android;

/** Stand-in for Flurry's FlurryAgentListener (no real SDK). */
public interface FlurryAgentListener {
    void onSessionStarted();
}
