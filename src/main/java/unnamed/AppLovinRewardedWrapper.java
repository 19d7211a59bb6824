/*
 * Creates an AppLovin incentivized interstitial for a zone, preloads it at once, and returns a
 * RewardedWebAd around it. The SDK instance comes from the given key and a settings object built
 * from the context. A single adapter is both the preload listener and every callback passed to
 * show.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final String momentoId,
            final String zoneId) throws Exception {
        AppLovinSdk applovinSdk = AppLovinSdk.getInstance(momentoId, new AppLovinNetworkProvider.AppLovinSdkSettings2(context), context);

        final AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(zoneId, applovinSdk);
        final AppLovinInterstitialAdapter listener = new AppLovinInterstitialAdapter(view);

        // The adapter learns from this preload whether an ad arrived.
        incentivizedInterstitial.preload(listener);

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                // An ad that is not ready to display is reported to the adapter as a failure
                // instead.
                if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                    // The same adapter fills all four listener positions, so every display event
                    // reaches one object.
                    incentivizedInterstitial.show(context, listener, listener, listener, listener);
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
                }
            }
        };
    }
}
