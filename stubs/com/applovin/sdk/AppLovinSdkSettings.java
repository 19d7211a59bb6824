package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK settings (no real SDK): the project subclasses it and changes nothing.
 */
public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }
}
