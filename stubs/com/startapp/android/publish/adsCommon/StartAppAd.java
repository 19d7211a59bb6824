// Stand-in for the StartApp SDK's full-screen ad (com.startapp.android.publish.adsCommon.StartAppAd), no real SDK:
// a load reports onReceiveAd (or, after StartAppSDK.setFailLoads(true), onFailedToReceiveAd) on the main looper;
// showAd puts up a placeholder box with the word "Ad" and reports adDisplayed; closing it reports adHidden, and
// a rewarded video reports onVideoCompleted first.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.Placeholder;

public class StartAppAd extends Ad {

    public enum AdMode {
        FULLPAGE, REWARDED_VIDEO
    }

    private AdMode adMode;
    private VideoListener videoListener;
    private Dialog dialog;

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean loadAd(AdMode mode, final AdEventListener listener) {
        this.adMode = mode;
        final String error = StartAppSDK.loadError();
        Placeholder.post(() -> {
            setLoadResult(error);
            if (listener == null) return;
            if (error == null) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
        return true;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!isReady() || dialog != null) {
            if (listener != null) listener.adNotDisplayed(this);
            return false;
        }
        setLoadResult("Ad was shown");
        dialog = Placeholder.showInterstitial(context, () -> {
            dialog = null;
            if (adMode == AdMode.REWARDED_VIDEO && videoListener != null) videoListener.onVideoCompleted();
            if (listener != null) listener.adHidden(this);
        });
        if (listener != null) listener.adDisplayed(this);
        return true;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
