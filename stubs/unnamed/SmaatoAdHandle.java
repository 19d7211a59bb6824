// Shared part of the stand-ins for the Smaato SDK's full-screen ads (InterstitialAdHandle, VideoAdHandle), no real
// SDK: loadAd reports onReadyToShow on the main looper; show() puts up a placeholder box with the word "Ad" and
// reports onWillShow, and closing it reports onWillClose.
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.smaato.soma.AdSettings;

import standin.Placeholder;

abstract class SmaatoAdHandle {

    /** The callbacks both full-screen listeners have. */
    interface Events {
        void onReadyToShow();

        void onWillShow();

        void onWillOpenLandingPage();

        void onWillClose();

        void onFailedToLoadAd();
    }

    private final Context context;
    private final AdSettings adSettings = new AdSettings();
    private final UserTargetingData userSettings = new UserTargetingData();
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    SmaatoAdHandle(Context context) {
        this.context = context;
    }

    abstract Events getEvents();

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserTargetingData getUserSettings() {
        return userSettings;
    }

    public void loadAd() {
        Placeholder.post(() -> {
            Events events = getEvents();
            ready = true;
            if (!destroyed && events != null) events.onReadyToShow();
        });
    }

    public void show() {
        if (!ready || destroyed) return;
        ready = false;
        dialog = Placeholder.showInterstitial(context, () -> {
            dialog = null;
            if (getEvents() != null) getEvents().onWillClose();
        });
        if (getEvents() != null) getEvents().onWillShow();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        if (dialog != null) dialog.dismiss();
    }
}
