// Stand-in for the Smaato SDK's banner (com.smaato.soma.BannerView), no real SDK; its members keep the SDK's
// obfuscated names (a(listener), Rt() to load). A load shows a placeholder box with the word "Ad" and reports
// onReceiveAd with a success response on the main looper; only a test's call to setFailLoads makes it report an
// ERROR response. A tap on the box reports onWillOpenLandingPage.
package com.smaato.soma;

import android.content.Context;
import android.view.View;

import standin.Placeholder;
import unnamed.SmaatoAdResponse;
import unnamed.SmaatoAdStatus;
import unnamed.SmaatoBannerEventListener;
import unnamed.SmaatoBannerView;
import unnamed.SmaatoLandingPageListener;
import unnamed.UserTargetingData;

public class BannerView extends BaseView implements SmaatoBannerView {

    private static boolean failLoads;

    private final AdSettings adSettings = new AdSettings();
    private final UserTargetingData userSettings = new UserTargetingData();
    private SmaatoBannerEventListener eventListener;
    private SmaatoLandingPageListener landingPageListener;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    /** For tests: makes every later banner load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserTargetingData getUserSettings() {
        return userSettings;
    }

    /** Sets the listener of load results. */
    public void a(SmaatoBannerEventListener listener) {
        this.eventListener = listener;
    }

    public void setBannerStateListener(SmaatoLandingPageListener listener) {
        this.landingPageListener = listener;
    }

    public void setAutoReloadEnabled(boolean autoReloadEnabled) {
    }

    /** Loads a banner. */
    public void Rt() {
        final String error = failLoads ? "No ad" : adSettings.requestError();
        Placeholder.post(() -> {
            if (destroyed || eventListener == null) return;
            if (error != null) {
                eventListener.onReceiveAd(this, new SmaatoAdResponse(SmaatoAdStatus.ERROR, 42, error));
                return;
            }
            removeAllViews();
            View box = Placeholder.box(getContext());
            box.setOnClickListener(v -> {
                if (landingPageListener != null) landingPageListener.onWillOpenLandingPage(this);
            });
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            eventListener.onReceiveAd(this, new SmaatoAdResponse(SmaatoAdStatus.SUCCESS, 0, null));
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
