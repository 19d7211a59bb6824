/*
 * Creates a MoPub interstitial for an ad unit, sets test mode and keyword targeting, and loads it.
 * The wrapper's showAd displays the interstitial and its destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper (
			final Context context,
			final AbstractAdClientView adClientView,
			final String adUnitId) throws Exception {
		// The context is cast to Activity, so any other Context throws ClassCastException before
		// anything loads.
		final MoPubInterstitial moPubInterstitial = new MoPubInterstitial((Activity)context, adUnitId);
		moPubInterstitial.setTesting(AbstractAdClientView.isTestMode());
		// Keywords are added only with personalized-ads consent and non-null targeting params;
		// otherwise the request carries none.
		if (ConsentHelper.canUsePersonalizedAds(context)) {
			TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();
			if (targetingParams != null) {
				moPubInterstitial.setKeywords(TargetingKeywords.getKeywords(targetingParams));
			}
		}
		final MoPubInterstitialListener listener = new MoPubInterstitialListener(adClientView);
		moPubInterstitial.setInterstitialAdListener(listener);
		moPubInterstitial.load();

		return new InterstitialWebAd(moPubInterstitial) {

			@Override
			public void showAd() {
				if (moPubInterstitial != null) {
					moPubInterstitial.show();
				} else {
					listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
				}
			}
			
			@Override
			public void destroy() {
				if (moPubInterstitial != null) {
					moPubInterstitial.destroy();
				}
			}
			
		};
	}

}
