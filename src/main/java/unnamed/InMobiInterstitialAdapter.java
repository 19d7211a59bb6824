/*
 * Creates and loads an InMobi interstitial for a numeric placement, passing an optional display
 * manager name and the SDK version as extras. It wraps the interstitial so showAd displays it only
 * once InMobi reports it ready.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			long placementId,
			final String displayManager) throws Exception {
		final InMobiInterstitialListener listener = new InMobiInterstitialListener(adClientView);
		final InMobiInterstitial interstitial = getInterstitial(context, placementId, displayManager, listener);
		return new InterstitialWebAd(interstitial) {

			@Override
			public void showAd() {
				// If the interstitial is not ready yet, showAd reports a failure through the load
				// listener instead of waiting.
				if (interstitial != null && interstitial.isReady()) {
					interstitial.show();
				} else {
					listener.onFailedToReceiveAd(adClientView);
				}
			}

		};
	}
	
	private static InMobiInterstitial getInterstitial(
			final Context context,
			final long placementId,
			final String displayManager,
			final InMobiInterstitialListener listener) throws Exception {
		InMobiInterstitial interstitial = new InMobiInterstitial(
				context,
				placementId,
				listener);
		// Extras are sent only when displayManager is non-null; both keys then go in together,
		// with the version read from InMobiSdk.
		if (displayManager != null) {
			Map<String, String> extraParams = new HashMap<String, String>();
			extraParams.put("displaymanager", displayManager);
			extraParams.put("displaymanagerver", InMobiSdk.getVersion());
			interstitial.setExtras(extraParams);
		}
		interstitial.load();
		// The listener's timer starts right after load is called.
		listener.startTimer();
		return interstitial;
	}

}
