package com.mopub.common;

/** Stand-in for MoPub's SdkInitializationListener (no real SDK). */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
