package com.aerserv.sdk;

import android.app.Activity;

/**
 * Stand-in for AerServ's AerServConfig (no real SDK): the activity, placement, preload switch and
 * event listener an interstitial is built with.
 */
public class AerServConfig {
    final Activity activity;
    final String placement;
    boolean preload;
    AerServEventListener eventListener;

    public AerServConfig(Activity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    public AerServConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public AerServConfig setEventListener(AerServEventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }
}
