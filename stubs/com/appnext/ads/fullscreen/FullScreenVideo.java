package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;

/**
 * Stand-in for Appnext's full-screen video (no real SDK); the work is in the stand-in base com.appnext.core.Ad.
 */
public class FullScreenVideo extends Ad {
    public FullScreenVideo(Context context, String placementId) {
        super(context, placementId);
    }
}
