/*
 * Stand-in for the Facebook SDK's app events logger (com.facebook.android:facebook-core). It keeps
 * the events it is given in memory and logs them; nothing is sent.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }

    public static List<String> getEvents() {
        return events;
    }
}
