/*
 * Forwards Appnext load, click, error, open and close callbacks to the AdClientDelegate reporting
 * calls for one ad view, logging each with the view's ad type. A load is reported 500 ms after
 * Appnext signals it, and opening the ad is reported as a received ad.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class AppnextAdapter extends AdClientDelegate implements OnAdClicked,
        OnAdClosed, OnAdError, OnAdLoaded, OnAdOpened {


	AbstractAdClientView adClientView;

	public AppnextAdapter(AbstractAdClientView adClientView) {
		super(AdNetworkType.APPNEXT);
		this.adClientView = adClientView;
	}

	@Override
	public void adLoaded(String placementId) {
		AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
				+ "]: adLoaded");
		// report the load after a short delay
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs on the Looper of the thread that delivered adLoaded, because the Handler is
				// created inside this callback; the placement ID is not passed on.
				onLoadedAd(AppnextAdapter.this.adClientView, true);
			}
		}, 500);
	}

	@Override
	public void adClicked() {
		AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
				+ "] : adClicked");
		onClickedAd(this.adClientView);
	}

	@Override
	public void adError(String errorMessage) {
		AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
				+ "]: adError: " + errorMessage);
		onFailedToReceiveAd(this.adClientView, errorMessage);
	}

	@Override
	public void onAdClosed() {
		AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
				+ "]: onAdClosed");
		onClosedAd(adClientView);
	}

	@Override
	public void adOpened() {
		AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString()
				+ "] : adOpened");
		// Opening counts as the received event; the load itself goes through onLoadedAd.
		onReceivedAd(adClientView);
	}
}
