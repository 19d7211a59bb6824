/*
 * Stand-in for Microsoft App Center Analytics (com.microsoft.appcenter:appcenter-analytics). It
 * keeps the events it is given in memory and logs them; nothing is sent.
 */
package com.microsoft.appcenter.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    private static final List<String> events = new ArrayList<>();

    private Analytics() {
    }

    public static synchronized void trackEvent(String name) {
        events.add(name);
        Log.d("Analytics", name);
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
