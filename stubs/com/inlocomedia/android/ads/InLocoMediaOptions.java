package com.inlocomedia.android.ads;

import android.content.Context;

/**
 * Stand-in for In Loco Media's SDK options (no real SDK): one set per process, holding the ads key
 * and the switches the app sets.
 */
public class InLocoMediaOptions {

    private static InLocoMediaOptions instance;

    String adsKey;
    private boolean locationTrackingEnabled;
    private boolean logEnabled;
    private String[] developmentDevices = new String[0];
    private boolean requiresUserPrivacyConsent;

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
        this.locationTrackingEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public void setDevelopmentDevices(String[] devices) {
        this.developmentDevices = devices;
    }

    public void setRequiresUserPrivacyConsent(boolean requires) {
        this.requiresUserPrivacyConsent = requires;
    }
}
