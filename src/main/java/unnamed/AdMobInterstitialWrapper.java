/*
 * Creates an AdMob interstitial for the ad unit, attaches an adapter as its listener, and starts
 * loading with a request built from the view's targeting. The returned wrapper shows the ad only
 * once it has finished loading.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialWrapper {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, String adUnitId) throws Exception {
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        final AdMobInterstitialAdapter clientAdMobInterstitialListener = new AdMobInterstitialAdapter(abstractAdClientView, interstitial);
        // The listener is attached before loadAd, so the adapter is registered for the results of
        // this load.
        interstitial.setAdListener(clientAdMobInterstitialListener);
        interstitial.loadAd(AdMobTargeting.initAdRequestBuilder(context, abstractAdClientView).build());
        return new InterstitialWebAd(interstitial) {
            @Override
            public void showAd() {
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    // A show request made before loading completes, or after it failed, is
                    // reported to the adapter as a failure rather than dropped.
                    clientAdMobInterstitialListener.onAdFailed();
                }
            }
        };
    }
}
