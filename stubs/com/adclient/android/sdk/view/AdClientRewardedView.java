// Stand-in for the AdClient SDK's rewarded view: like the interstitial it loads the first network of its placement's
// chain that fills, but through the network's loadRewarded, and its isRewarded() is true; show() shows that
// network's rewarded ad, and the network's reward reaches onAdRewarded() before the close.
package com.adclient.android.sdk.view;

import android.app.Activity;

import unnamed.AdLoader2;
import unnamed.RewardedWebAd;
import unnamed.WebAd;

public class AdClientRewardedView extends AdClientInterstitial {

    public AdClientRewardedView(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isRewarded() {
        return true;
    }

    @Override
    protected WebAd requestAd(AdLoader2 loader, boolean isLoadingNextLoader) {
        return loader.loadRewarded(getContext(), this);
    }

    /** Shows the loaded rewarded ad; does nothing before one has loaded. */
    @Override
    public void show() {
        WebAd ad = getCurrentAd();
        if (isAdLoaded() && ad instanceof RewardedWebAd) {
            ((RewardedWebAd) ad).showAd();
        }
    }
}
