/*
 * Requests an AdColony interstitial for a zone and returns a rewarded wrapper. The wrapper's
 * display goes through one AdColonyRewardAdapter, which is registered both as the process-wide
 * reward listener and as the listener of this request.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColony;

public class AdColonyInterstitialAdapter {

	public static RewardedWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String zoneId) throws Exception {
		// Intercept AdColonyRewardListener
		final AdColonyRewardAdapter adColonyListener = new AdColonyRewardAdapter(adClientView);
		// The reward listener is set before the interstitial request, so reward callbacks for this
		// ad reach the same adapter that receives the load events.
		AdColony.setRewardListener(adColonyListener);
		// Load ad
		AdColony.requestInterstitial(
				zoneId,
				adColonyListener,
				AdColonyTargeting.getAdColonyAdOptions(context, adClientView));
		// Build and return rewarded web ad wrapper
		return new RewardedWebAd(adColonyListener) {

			@Override
			public void showAd() {
				if (adColonyListener != null) {
					adColonyListener.showAd();
				}
			}

		};
	}

}
