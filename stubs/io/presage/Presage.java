package io.presage;

import android.content.Context;

/**
 * Stand-in for Presage's (Ogury's) SDK entry point (no real SDK): start keeps the API key the SDK
 * runs with, and a test's call to setFailLoads makes interstitial loads report no ad.
 */
public final class Presage {
    private static final Presage instance = new Presage();
    private static boolean failLoads;

    private String apiKey;

    private Presage() {
    }

    public static Presage getInstance() {
        return instance;
    }

    public void start(String apiKey, Context context) {
        this.apiKey = apiKey;
    }

    /** Whether start was called. */
    public boolean isStarted() {
        return apiKey != null;
    }

    /** For tests: makes every later load report no ad (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static boolean isFailLoads() {
        return failLoads;
    }
}
