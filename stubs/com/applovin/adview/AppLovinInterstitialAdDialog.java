package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's interstitial dialog (no real SDK): showAndRender puts up a full-screen
 * placeholder box with the word "Ad" and reports adDisplayed; closing the box reports adHidden.
 */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    /** The dialog loads nothing itself (ads come from the SDK's ad service), so this listener is not called. */
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.adDisplayListener = listener;
    }

    /** The box has no click target, so this listener is not called. */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    /** The box plays no video, so this listener is not called. */
    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public void showAndRender(final AppLovinAd ad) {
        Placeholder.showInterstitial(context, () -> {
            if (adDisplayListener != null) adDisplayListener.adHidden(ad);
        });
        if (adDisplayListener != null) adDisplayListener.adDisplayed(ad);
    }
}
