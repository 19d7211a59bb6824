/*
 * Wraps a UnityAdsAdapter listener for a placement. showAd shows the Unity Ads placement if it is
 * ready, and otherwise reports a failure naming the ad type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.UnityAds;

public class UnityAdsInterstitialAdapter {	

	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final UnityAdsAdapter listener,
			final String placementId) throws Exception {
		return new InterstitialWebAd(listener) {

			@Override
			public void showAd() {	           
				show(context, adClientView, listener, placementId);
			}
			
		};
	}

	private static void show(
			final Context context,
			final AbstractAdClientView adClientView,
			final UnityAdsAdapter listener,
			final String placementId) {
        /* Check if ad is ready */
		if (UnityAds.isReady(placementId)) {
			/* Show ad */
			UnityAds.show((Activity)context, placementId);
		} else {
			// The message uses the view's ad type; for example, a type that prints as INTERSTITIAL
			// gives "Error displaying INTERSTITIAL ad".
			listener.onFailedToReceiveAd(adClientView, "Error displaying " + adClientView.getAdType().toString() + " ad");
		}
	}

}
