package com.mintegral.msdk;

/**
 * Stand-in for Mintegral's SDK switches (no real SDK): set before init.
 */
public final class MIntegralConstans {

    public static boolean PRELOAD_RESULT_IN_SUBTHREAD = false;
    public static boolean INIT_UA_IN = false;

    private MIntegralConstans() {
    }
}
