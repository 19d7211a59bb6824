// Stand-in for the AdClient SDK's interstitial (com.adclient.android.sdk.view.AdClientInterstitial): loads the
// first network of its placement's chain that fills; show() shows that network's interstitial.
package com.adclient.android.sdk.view;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;

import unnamed.AdLoader2;
import unnamed.InterstitialWebAd;
import unnamed.WebAd;

public class AdClientInterstitial extends AbstractAdClientView {

    public AdClientInterstitial(Activity activity) {
        super(activity);
    }

    @Override
    protected AdType getDefaultAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    protected WebAd requestAd(AdLoader2 loader, boolean isLoadingNextLoader) {
        return loader.loadInterstitial(getContext(), this);
    }

    /** Shows the loaded interstitial; does nothing before one has loaded. */
    public void show() {
        WebAd ad = getCurrentAd();
        if (isAdLoaded() && ad instanceof InterstitialWebAd) {
            ((InterstitialWebAd) ad).showAd();
        }
    }

    @Override
    public void onAdClosed() {
        setLoadResult(false);
        super.onAdClosed();
    }
}
