/*
 * Loads a full-page StartApp ad with a video ad listener and returns a wrapper whose showAd
 * displays it with that same listener.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class StartAppInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView) throws Exception {
		final StartAppAd startAppAd = new StartAppAd (context);
		final StartAppVideoAdListener listener = new StartAppVideoAdListener(adClientView);
		startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, listener);
		
		return new InterstitialWebAd(listener) {

			@Override
			public void showAd() {
				// Automatic interstitials are turned off on every showAd call, just before this ad
				// is shown.
				if (startAppAd != null) {
					// Disable automatic showing ad
					StartAppAd.disableAutoInterstitial();  	                
					startAppAd.showAd(listener);
				} else {
					listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
				}
			}
			
		};

	}
	
}
