package com.tapjoy;

/** Stand-in for Tapjoy's connect callback (no real SDK). */
public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
