package com.inlocomedia.android.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for In Loco Media's SDK entry point (no real SDK): init logs the ads key it was given.
 */
public final class InLocoMedia {

    private InLocoMedia() {
    }

    public static void init(Context context, InLocoMediaOptions options) {
        Log.d("InLocoMedia", "initialized with ads key " + options.adsKey);
    }

    public static void setLocationTrackingEnabled(Context context, boolean enabled) {
    }

    public static void givePrivacyConsent(Context context, boolean consent) {
    }
}
