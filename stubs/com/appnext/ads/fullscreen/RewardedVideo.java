package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Stand-in for Appnext's rewarded video (no real SDK): as the other full-screen ads (stand-in base
 * com.appnext.core.Ad), and closing the shown box ends the video: videoEnded, then onAdClosed.
 */
public class RewardedVideo extends Ad {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        this.onVideoEnded = callback;
    }

    @Override
    protected void onShownToEnd() {
        if (onVideoEnded != null) onVideoEnded.videoEnded();
    }
}
