// Stand-in for the AdClient SDK's interstitial (com.adclient.android.sdk.view.AdClientInterstitial): loads the
// first network of its placement's chain that fills; show() shows that network's interstitial.
package com.adclient.android.sdk.view;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;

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
    protected WebAd requestAd(Object loader, boolean isLoadingNextLoader) throws Exception {
        return (WebAd) call(loader, "loadInterstitial", new Class<?>[]{Context.class, AbstractAdClientView.class},
                getContext(), this);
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
