/*
 * Forwards ad lifecycle callbacks for one ad network to an AbstractAdClientView. A received ad is
 * shown and tracked as an impression, or the request cycle ends and the next request is scheduled.
 * A failure reports an error and schedules the next request. Clicks are flagged and tracked, and
 * closed and rewarded events go straight to the view.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;

public abstract class AdClientDelegate {

	/**
	 * In the shown code, the network is used only to label log messages.
	 */
	private final AdNetworkType adNetwork;

	public AdClientDelegate(final AdNetworkType adNetwork) {
		this.adNetwork = adNetwork;
	}

	public void onReceivedAd(final AbstractAdClientView adClientView) {
		onReceivedAd(adClientView, false);
	}

	/**
	 * When handledByCaller is true, the view is still made visible but onImpression is skipped, so
	 * the caller records the impression itself; a null view only logs a warning.
	 */
	public void onReceivedAd(final AbstractAdClientView adClientView, final boolean handledByCaller) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onImpressionAd");

		if (adClientView == null) {
			AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization", null);
		} else {
			AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Successful ad request...");
			// Only fullscreen or shown-on-receive views become visible at once; any other view
			// ends the current request and schedules the next one.
			if (adClientView.isFullscreen() || adClientView.isShownOnReceive()) {
				adClientView.setVisibility(View.VISIBLE);
				if (!handledByCaller) {
					onImpression(adClientView);
				}
			} else {
				adClientView.finishRequest();
				adClientView.scheduleNextRequest();
			}
			// Resets the click flag on every received ad, so a click on the previous ad does not
			// carry over.
			adClientView.setClicked(false);
		}
	}

	public void onLoadedAd(final AbstractAdClientView adClientView, final boolean isAdEmpty) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onLoadedAd");

		adClientView.setLoadResult(isAdEmpty);

		// The pending ad is cleared only after the load result is recorded.
		adClientView.setPendingAd(null);
	}

	public void onImpression(final AbstractAdClientView adClientView) {
		adClientView.onImpressionShown();
		AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for successful...");
		AdTracker.trackImpression(adClientView);
	}

	public void onFailedToReceiveAd(final AbstractAdClientView adClientView) {
		onFailedToReceiveAd(adClientView, null);
	}

	public void onFailedToReceiveAd(final AbstractAdClientView adClientView, final String errorMessage) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onFailedToReceiveAd");

		if (adClientView == null) {
			AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization", null);
		} else {
			// A null message falls back to the default text, which is both reported to the view
			// and logged.
			final String error = errorMessage != null ? errorMessage : "Failed to receive Ad";

			adClientView.setLoadResult(false);

			adClientView.reportError(6, error, null, false);
			AdClientLog.e("AdClientSDK", error, null);

			AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for unsuccessful request", null);
			// Same tail as the not-shown branch of onReceivedAd, and it also resets the click
			// flag.
			adClientView.finishRequest();
			adClientView.scheduleNextRequest();
			adClientView.setClicked(false);
		}
	}

	public void onClickedAd(final AbstractAdClientView adClientView) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onClickedAd");
		// Fullscreen views never get the clicked flag set; the click is tracked either way.
		if (!adClientView.isFullscreen()) {
			adClientView.setClicked(true);
		}

		Util.hideKeyboard(adClientView);
		AdTracker.trackClick(adClientView);
	}

	public void onClosedAd(final AbstractAdClientView adClientView) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onClosedAd");
		adClientView.onAdClosed();
	}

	public void onRewardedAd(final AbstractAdClientView adClientView) {
		AdClientLog.d("AdClientSDK", "[AbstractListener]: onRewardedAd");
		adClientView.onAdRewarded();
	}
}
