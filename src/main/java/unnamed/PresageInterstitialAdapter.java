/*
 * Loads an Ogury Presage interstitial for an Activity and wraps it so showAd displays it only once
 * it reports loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.interstitial.PresageInterstitial;

public class PresageInterstitialAdapter {
    public static InterstitialWebAd getWrapper(
            final Context context,
            final AbstractAdClientView adClientView) throws Exception {

        // The context must be an Activity; otherwise the cast throws ClassCastException.
        final PresageInterstitial interstitial = new PresageInterstitial((Activity)context);
        final OguryInterstitialListener listener = new OguryInterstitialListener(adClientView);
        interstitial.setInterstitialCallback(listener);
        interstitial.load();

        return new InterstitialWebAd(interstitial) {
            @Override
            public void showAd() {
                // Before loading completes, showAd reports a failure through the listener instead
                // of showing.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }
}
