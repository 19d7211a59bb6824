package com.vungle.warren.error;

/** Stand-in for Vungle's error (no real SDK): a code telling why an ad could not be had. */
public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    private final int code;

    public VungleException(int code) {
        super("Vungle error " + code);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
