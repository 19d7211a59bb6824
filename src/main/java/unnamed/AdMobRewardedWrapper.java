/*
 * Builds a rewarded video through the Google Mobile Ads SDK and wraps it in a RewardedWebAd.
 * Loading starts at once, with one adapter receiving the SDK's events for the client view. The
 * returned object shows the ad only once loading has finished and otherwise reports failure
 * through that adapter. Pause, resume and destroy go to the SDK instance with the creating
 * context.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdMobRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final String adUnitId) throws Exception {
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        final AdMobRewardedAdapter listener = new AdMobRewardedAdapter(view);

        // Set before loadAd so callbacks from this load reach the adapter.
        rewardedVideoAd.setRewardedVideoAdListener(listener);
        // The request carries targeting built from the context and the view's parameters.
        rewardedVideoAd.loadAd(adUnitId, AdMobTargeting.initAdRequestBuilder(context, view).build());

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                // Until isLoaded is true there is nothing to show, so that case becomes a
                // failed-receive event on the adapter.
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
                }
            }

            @Override
            public void resume() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.resume(context);
                }
            }

            @Override
            public void pause() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.pause(context);
                }
            }

            @Override
            public void destroy() {
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.destroy(context);
                }
            }
        };
    }
}
