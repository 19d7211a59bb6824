/*
 * Loads a Tappx interstitial for an ad unit and wraps it so showAd displays it only when it is
 * ready.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tappx.sdk.android.TappxInterstitial;

public class TappxInterstitialWrapper {

	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String adUnitId) throws Exception {
		/* Create the Interstitial object */
		final TappxInterstitial tappxInterstitial = new TappxInterstitial(context, adUnitId);
		tappxInterstitial.setAutoShowWhenReady(true);
		
		/* Create the listener */
		final TappxInterstitialAdapter listener = new TappxInterstitialAdapter(adClientView);
		tappxInterstitial.setListener(listener);
		// This later call switches auto-show back off before loadAd, so the ad appears only
		// through showAd.
		tappxInterstitial.setAutoShowWhenReady(false);
		tappxInterstitial.loadAd();
		
		return new InterstitialWebAd(tappxInterstitial) {

			@Override
			public void showAd() {
				/* If the ad is loaded, we show it. */
				if (tappxInterstitial != null && tappxInterstitial.isReady()) {
					tappxInterstitial.show();
				} else {
					// An ad that is not ready yet fails through the listener instead of being
					// queued.
					listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
				}
			}
			
		};
	}
	
}
