/*
 * Loads a Mobfox interstitial for an inventory hash with the given request params. The wrapper's
 * showAd displays it, and its destroy calls onDestroy before the base destroy.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.networking.MobfoxRequestParams;

public class MobfoxInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String inventoryHash,
			final MobfoxRequestParams requestParams) throws Exception {
		final Interstitial interstitial = new Interstitial (context, inventoryHash);
		final MobFoxInterstitialListener listener = new MobFoxInterstitialListener(adClientView);
		// Request params and listener are both set before load, so the load uses them and its
		// callbacks reach the AdClient view.
		interstitial.setRequestParams(requestParams);
		interstitial.setListener(listener);
		interstitial.load();

		return new InterstitialWebAd(interstitial) {

			@Override
			public void showAd() {
				if (interstitial != null) {
					interstitial.show();
				} else {
					listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
				}
			}
			
			@Override
            public void destroy() {
			    if (interstitial != null) {
                    interstitial.onDestroy();
                }
                super.destroy();
            }
			
		};
	}

}
