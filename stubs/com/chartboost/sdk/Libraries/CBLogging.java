package com.chartboost.sdk.Libraries;

/** Stand-in for Chartboost's logging settings (no real SDK): the log levels. */
public final class CBLogging {

    public enum Level {
        ALL
    }

    private CBLogging() {
    }
}
