package com.tapjoy;

/** Stand-in for Tapjoy's error (no real SDK): what went wrong. */
public class TJError {
    public final String message;

    public TJError(String message) {
        this.message = message;
    }
}
