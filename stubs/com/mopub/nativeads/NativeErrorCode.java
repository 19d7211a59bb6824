package com.mopub.nativeads;

/** Stand-in for MoPub's NativeErrorCode (no real SDK). */
public enum NativeErrorCode {
    NETWORK_NO_FILL
}
