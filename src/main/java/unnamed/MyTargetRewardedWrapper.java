/*
 * Creates a myTarget interstitial for a numeric slot, starts loading it, and returns a
 * RewardedWebAd that shows it and destroys it on teardown. One listener receives its load and
 * display events, and the same listener gets the failure report when there is no ad object.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

public class MyTargetRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final int slotId) throws Exception {
        final MyTargetInterstitialListener listener = new MyTargetInterstitialListener(view);

        com.my.target.ads.InterstitialAd ad = new com.my.target.ads.InterstitialAd(slotId, context);
        // Set before load so the listener sees the result of this request.
        ad.setListener(listener);
        ad.load();

        // Final alias captured by the anonymous subclass below.
        final InterstitialAd interstitialAd = ad;

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                // The SDK ad is destroyed first, then the base class cleanup runs.
                super.destroy();
            }
        };
    }
}
