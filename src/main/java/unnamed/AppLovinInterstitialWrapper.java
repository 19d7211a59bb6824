/*
 * Gets the AppLovin SDK instance for the key, creates an interstitial dialog from it, and starts
 * loading the next ad. A single adapter is registered for load, display, click and video-playback
 * events and is also the load listener given to the ad service. The returned wrapper passes the
 * dialog to that adapter when asked to show.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialWrapper {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, String sdkKey, String zoneId) throws Exception {
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, new AppLovinNetworkProvider.AppLovinSdkSettings2(context), context);

        final AppLovinInterstitialAdapter listener = new AppLovinInterstitialAdapter(abstractAdClientView);
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(appLovinSdk, context);
        interstitialAd.setAdLoadListener(listener);
        interstitialAd.setAdDisplayListener(listener);
        interstitialAd.setAdClickListener(listener);
        interstitialAd.setAdVideoPlaybackListener(listener);

        // With a zone ID the next ad for that zone is requested. With a null zone a generic
        // interstitial-size ad is requested instead.
        if (zoneId != null) {
            appLovinSdk.getAdService().loadNextAdForZoneId(zoneId, listener);
        } else {
            appLovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, listener);
        }

        return new InterstitialWebAd(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    // Showing goes through the adapter, not straight through the dialog, because
                    // the adapter is the object the ad service reports the loaded ad to.
                    listener.showAd(interstitialAd);
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
}
