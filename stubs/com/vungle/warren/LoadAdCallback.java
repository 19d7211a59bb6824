package com.vungle.warren;

/** Stand-in for Vungle's load callback (no real SDK). */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
