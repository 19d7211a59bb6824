/*
 * Builds an In Loco Media interstitial, attaches a listener for the AdClient view and adds
 * targeting to the request. It starts loading before returning a wrapper whose showAd displays the
 * ad.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;

public class InLocoInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String adUnitId) throws Exception {
		// Create interstitial ad
		final InterstitialAd interstitialAd = new InterstitialAd(context);
		InLocoMediaInterstitialListener listener = new InLocoMediaInterstitialListener(adClientView);
		interstitialAd.setInterstitialAdListener(listener);
		interstitialAd.setRequestTimeout(3);
		// Create request
		AdRequest request = new AdRequest();
		// The request carries the ad unit id; targeting from the AdClient param parser is added to
		// the same request before loadAd.
		request.setAdUnitId(adUnitId);
		// Check and if exists setup targeting parameters
		InlocomediaTargeting.setUpCustomParams(context, adClientView.getParamParser().getTargetingParams(), request);
		// Load ad
		interstitialAd.loadAd(request);

		return new InterstitialWebAd(interstitialAd) {

			@Override
			public void showAd() {
				// The failure branch reports through a throwaway AdClientDelegate subclass tagged
				// IN_LOCO_MEDIA, not through the load listener.
				if (interstitialAd != null) {
					interstitialAd.show();
				} else {
					// Failure
					new AdClientDelegate(AdNetworkType.IN_LOCO_MEDIA) {
					}.onFailedToReceiveAd(adClientView);
				}
			}

		};
	}

}
