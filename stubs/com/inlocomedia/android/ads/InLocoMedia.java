package com.inlocomedia.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for In Loco Media's SDK entry point (no real SDK): init keeps the options it was given;
 * the location switch and the user's privacy consent are kept too.
 */
public final class InLocoMedia {

    private static volatile InLocoMediaOptions options;
    private static volatile boolean locationTrackingEnabled;
    private static volatile boolean privacyConsent;

    private InLocoMedia() {
    }

    public static void init(Context context, InLocoMediaOptions options) {
        InLocoMedia.options = options;
        Log.d("InLocoMedia", "initialized with ads key " + options.adsKey);
    }

    public static void setLocationTrackingEnabled(Context context, boolean enabled) {
        locationTrackingEnabled = enabled;
    }

    public static void givePrivacyConsent(Context context, boolean consent) {
        privacyConsent = consent;
    }
}
