/*
 * Loads a myTarget interstitial for an integer slot id and returns a wrapper built around its
 * listener. The wrapper's showAd displays the ad, and its destroy releases it before the base
 * destroy.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialAdapter {

    public static InterstitialWebAd getWrapper(
            final Context context,
            final AbstractAdClientView adClientView,
            final int slotId) throws Exception {
        final InterstitialAd interstitialAd = new InterstitialAd(slotId, context);
        final MyTargetInterstitialListener listener = new MyTargetInterstitialListener(adClientView);
        interstitialAd.setListener(listener);
        // Loading starts here, while the wrapper is built; showAd does not wait for the load to
        // finish.
        interstitialAd.load();
        return new InterstitialWebAd(listener) {
            @Override
            public void showAd() {
                if(interstitialAd == null) {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
                } else {
                    interstitialAd.show();
                }
            }

            @Override
            public void destroy() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }
                super.destroy();
            }
        };
    }

}
