package com.inlocomedia.android.ads;

import android.content.Context;

/**
 * Stand-in for In Loco Media's SDK options (no real SDK): one set per process, holding the ads key.
 */
public class InLocoMediaOptions {

    private static InLocoMediaOptions instance;

    String adsKey;

    private InLocoMediaOptions() {
    }

    public static synchronized InLocoMediaOptions getInstance(Context context) {
        if (instance == null) {
            instance = new InLocoMediaOptions();
        }
        return instance;
    }

    public void setAdsKey(String adsKey) {
        this.adsKey = adsKey;
    }

    public void setLocationTrackingEnabled(boolean enabled) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setDevelopmentDevices(String[] devices) {
    }

    public void setRequiresUserPrivacyConsent(boolean requires) {
    }
}
