package com.appnext.base;

import android.content.Context;

/**
 * Stand-in for Appnext's SDK entry point (no real SDK): init, and parameters (the stand-in serves the
 * same ads whatever they are).
 * Only a test's call to setFailLoads makes the loads of all Appnext stand-ins report an error.
 */
public final class Appnext {
    private static boolean failLoads;

    private Appnext() {
    }

    public static void init(Context context) {
    }

    public static void setParam(String key, String value) {
    }

    /** For tests: makes every later Appnext load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Whether loads fail now (read by the Appnext stand-ins). */
    public static boolean isFailLoads() {
        return failLoads;
    }
}
