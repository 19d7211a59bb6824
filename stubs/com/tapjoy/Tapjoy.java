package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

import standin.Placeholder;

/**
 * Stand-in for Tapjoy's SDK entry point (no real SDK): connect reports onConnectSuccess on the main
 * looper and keeps the SDK connected; it keeps the activity placements show their content on;
 * getPlacement makes the placement stand-in.
 */
public final class Tapjoy {
    private static boolean connected;
    private static boolean failLoads;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private Tapjoy() {
    }

    public static void setUserConsent(String consent) {
    }

    public static void subjectToGDPR(boolean gdprApplicable) {
    }

    public static void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void onActivityStart(Activity current) {
        activity = new WeakReference<>(current);
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, Object> flags,
                                  final TJConnectListener listener) {
        Placeholder.post(() -> {
            connected = true;
            if (listener != null) listener.onConnectSuccess();
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /** The activity placements show their content on. */
    static Activity getActivity() {
        return activity.get();
    }

    static boolean isFailLoads() {
        return failLoads;
    }

    /** For tests: makes every later content request fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }
}
