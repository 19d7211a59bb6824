/*
 * Turns Chartboost interstitial delegate callbacks into AdClientDelegate reports for one ad view.
 * The class already extends ChartboostDelegate, so it reports through a held AdClientDelegate
 * instance. Caching reports a load, display reports a received ad, clicks are forwarded, and
 * either dismiss or close reports a single close.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostInterstitialAdapter extends ChartboostDelegate {


	private boolean isClosed;
	/**
	 * An empty anonymous subclass tagged with the Chartboost network type; all reports from this
	 * adapter go through it.
	 */
	private final AdClientDelegate delegate = new AdClientDelegate(
			AdNetworkType.CHARTBOOST) {
	};

	private AbstractAdClientView adClientView;

	public ChartboostInterstitialAdapter(AbstractAdClientView adClientView) {
		this.adClientView = adClientView;
	}

	@Override
	public void didCacheInterstitial(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didCacheInterstitial "
				+ location);
		delegate.onLoadedAd(adClientView, true);
	}

	@Override
	public void didFailToLoadInterstitial(String location,
			CBError.CBImpressionError error) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didFailToLoadInterstitial "
				+ location + ",  error: " + error.toString());
		// The error's toString text becomes the failure message.
		onFailed(error.toString());
	}

	@Override
	public void didDismissInterstitial(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didDismissInterstitial "
				+ location);
		close();
	}

	@Override
	public void didCloseInterstitial(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost]: didCloseInterstitial " + location);
		close();
	}

	@Override
	public void didClickInterstitial(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost]: didClickInterstitial " + location);
		delegate.onClickedAd(adClientView);
	}

	@Override
	public void didDisplayInterstitial(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didDisplayInterstitial "
				+ location);
		delegate.onReceivedAd(adClientView);
	}

	@Override
	public void didFailToRecordClick(String uri, CBError.CBClickError error) {
		AdClientLog.d(
				"AdClientSDK",
				"[Chartboost] [INT]: didFailToRecordClick error: "
						+ error.name() + ", uri = " + uri);
		// Keeps the base ChartboostDelegate handling after logging.
		super.didFailToRecordClick(uri, error);
	}

	public void onFailed(String errorMsg) {
		delegate.onFailedToReceiveAd(adClientView, errorMsg);
	}

	/**
	 * Dismiss and close can both fire for one ad; isClosed is set after the first call and never
	 * cleared, so onClosedAd runs at most once per adapter.
	 */
	private void close() {
		if (!isClosed) {
			delegate.onClosedAd(adClientView);
		}
		isClosed = true;
	}
}
