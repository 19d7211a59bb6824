/*
 * Wraps a Unity Ads placement in a RewardedWebAd without loading anything. showAd asks the static
 * UnityAds API whether the placement is ready and, if so, plays it in the context, which must be
 * an Activity. Otherwise the listener gets a failure message built from the view's ad type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.UnityAds;

public class UnityAdsRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final UnityRewardedAdapter listener,
            final String placementId) throws Exception {
        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                UnityAdsRewardedWrapper.show(context, view, listener, placementId);
            }
        };
    }

    private static void show(
            Context context,
            AbstractAdClientView view,
            UnityRewardedAdapter listener,
            String placementId) {
        if (UnityAds.isReady(placementId)) {
            UnityAds.show((Activity) context, placementId);
        } else {
            // The message uses the view's ad type; for a type whose string is REWARDED it reads
            // "Error displaying REWARDED ad".
            listener.onFailedToReceiveAd(view, "Error displaying " + view.getAdType().toString() + " ad");
        }
    }
}
