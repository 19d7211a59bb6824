package com.tapjoy;

import android.app.Activity;

import standin.Placeholder;

/**
 * Stand-in for a Tapjoy placement (no real SDK): requestContent reports onRequestSuccess and
 * onContentReady on the main looper (or onRequestFailure only after a test's call to
 * Tapjoy.setFailLoads); showContent puts up a full-screen placeholder box with the word "Ad" and
 * reports onContentShow and onVideoStart; closing the box reports onVideoComplete and
 * onContentDismiss.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        final boolean fail = Tapjoy.isFailLoads() || !Tapjoy.isConnected();
        Placeholder.post(() -> {
            if (fail) {
                listener.onRequestFailure(this, new TJError("No content for placement " + name));
                return;
            }
            listener.onRequestSuccess(this);
            contentReady = true;
            listener.onContentReady(this);
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        Activity activity = Tapjoy.getActivity();
        if (!contentReady || activity == null) return;
        contentReady = false;
        Placeholder.showInterstitial(activity, () -> {
            if (videoListener != null) videoListener.onVideoComplete(this);
            listener.onContentDismiss(this);
        });
        listener.onContentShow(this);
        if (videoListener != null) videoListener.onVideoStart(this);
    }
}
