/*
 * Stand-in for Microsoft App Center Analytics (com.microsoft.appcenter:appcenter-analytics). It
 * logs the events it is given; nothing is kept or sent.
 */
package com.microsoft.appcenter.analytics;

import android.util.Log;

public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String name) {
        Log.d("Analytics", name);
    }
}
