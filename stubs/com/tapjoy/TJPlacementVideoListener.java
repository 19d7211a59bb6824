package com.tapjoy;

/** Stand-in for Tapjoy's placement video callback (no real SDK). */
public interface TJPlacementVideoListener {

    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String error);

    void onVideoComplete(TJPlacement placement);
}
