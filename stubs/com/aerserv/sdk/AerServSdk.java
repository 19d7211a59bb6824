package com.aerserv.sdk;

import android.app.Activity;

/**
 * Stand-in for AerServ's AerServSdk (no real SDK): there is nothing to start.
 */
public class AerServSdk {

    public static void init(Activity activity, String siteId) {
    }
}
