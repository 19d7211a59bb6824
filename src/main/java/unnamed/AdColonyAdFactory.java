/*
 * Starts an AdColony interstitial request for the zone with targeting options right away and
 * returns a wrapper. Its showAd hands off to the same listener that was passed to the request, so
 * showing relies on what that listener received.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColony;

public class AdColonyAdFactory {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, String zoneId) throws Exception {
        final AdColonyAdListener adColonyListener = new AdColonyAdListener(abstractAdClientView);
        AdColony.requestInterstitial(zoneId, adColonyListener, AdColonyTargeting.getAdColonyAdOptions(context, abstractAdClientView));
        return new InterstitialWebAd(adColonyListener) {
            @Override
            public void showAd() {
                if (adColonyListener != null)
                    adColonyListener.showAd();
            }
        };
    }
}
