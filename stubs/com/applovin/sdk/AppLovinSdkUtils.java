package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK utilities (no real SDK): dp to pixels at the context's density.
 */
public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
