/*
 * Creates a Facebook Audience Network interstitial for the placement, attaches an adapter as its
 * listener, and starts loading. The returned wrapper shows the ad and, on destroy, releases it
 * before the base cleanup.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialWrapper {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, String placementId) throws Exception {
        final InterstitialAd interstitial = new InterstitialAd(context, placementId);
        final FacebookInterstitialAdapter listener = new FacebookInterstitialAdapter(abstractAdClientView);
        // The listener is attached before loadAd, so the adapter is registered for this load's
        // results.
        interstitial.setAdListener(listener);
        interstitial.loadAd();
        return new InterstitialWebAd(interstitial) {
            @Override
            public void showAd() {
                if (interstitial != null) {
                    interstitial.show();
                } else if (listener != null) {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                if (interstitial != null) {
                    interstitial.destroy();
                }
                // The base cleanup runs only after the SDK ad has been destroyed.
                super.destroy();
            }
        };
    }
}
