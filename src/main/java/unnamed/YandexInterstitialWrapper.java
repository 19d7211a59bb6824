/*
 * Builds a Yandex interstitial for a block id with the link-opening preference and attaches an
 * event adapter. It loads the ad with a request built from targeting and an optional location,
 * then wraps it so showAd displays it and destroy releases it.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.InterstitialAd;

public class YandexInterstitialWrapper {

	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String adUnitId,
			final boolean openLinksInApp) throws Exception {
		final InterstitialAd mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setBlockId(adUnitId);
		// openLinksInApp goes both to the ad and to the event adapter.
		mInterstitialAd.shouldOpenLinksInApp(openLinksInApp);
		mInterstitialAd.setInterstitialEventListener(new YandexInterstitialAdapter(adClientView, openLinksInApp));
		Location location = null;
		// Without a location watcher, the request is built with a null location.
		if (adClientView.getLocationWatcher() != null) {
			location = adClientView.getLocationWatcher().getLocation();
		}
		final AdRequest adRequest = YandexTargeting.buildRequest(context,
				adClientView.getParamParser().getTargetingParams(), location);
		mInterstitialAd.loadAd(adRequest);

		return new InterstitialWebAd(mInterstitialAd) {

			@Override
			public void destroy() {
				if (mInterstitialAd != null) {
					mInterstitialAd.destroy();
				}
				super.destroy();
			}

			@Override
			public void showAd() {
				if (mInterstitialAd != null) {
					mInterstitialAd.show();
				}
			}

		};
	}

}
