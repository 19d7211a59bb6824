/*
 * Turns Chartboost rewarded-video callbacks into AdClientDelegate reports for one ad view, through
 * a held AdClientDelegate because the class already extends ChartboostDelegate. Display is always
 * allowed. Caching reports a load, display a received ad, completion a reward, clicks a click, and
 * dismiss or close a single close.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostRewardedAdapter extends ChartboostDelegate {


	private boolean isClosed;
	private final AdClientDelegate delegate = new AdClientDelegate(
			AdNetworkType.CHARTBOOST) {
	};

	private AbstractAdClientView adClientView;

	public ChartboostRewardedAdapter(AbstractAdClientView adClientView) {
		this.adClientView = adClientView;
	}

	/*
	 * Callbacks for rewarded video
	 */

	@Override
	public boolean shouldDisplayRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: shouldDisplayRewardedVideo");
		// Returning true lets every rewarded video display with no check here.
		return true;
	}

	@Override
	public void didCacheRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didCacheRewardedVideo "
				+ location);
		// The loaded flag comes from Chartboost.hasRewardedVideo for the "Default" location, not
		// for the location argument.
		delegate.onLoadedAd(adClientView,
				Chartboost.hasRewardedVideo("Default"));
	}

	@Override
	public void didFailToLoadRewardedVideo(String location,
			CBError.CBImpressionError error) {
		AdClientLog.d(
				"AdClientSDK",
				"[Chartboost] [REWARDED]: Rewarded Video failed to doRequest at "
						+ location + " with error: " + error.name());
		// Unlike the interstitial adapter, the failure message here is the error's enum name.
		onFailed(error.name());
	}

	@Override
	public void didDismissRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didDismissRewardedVideo "
				+ location);
		close();
	}

	@Override
	public void didCloseRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didCloseRewardedVideo "
				+ location);
		close();
	}

	@Override
	public void didClickRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didClickRewardedVideo "
				+ location);
		delegate.onClickedAd(adClientView);
	}

	@Override
	public void didCompleteRewardedVideo(String location, int reward) {
		AdClientLog.d("AdClientSDK",
				"[Chartboost] [REWARDED]: didCompleteRewardedVideo " + location);
		// The reward amount is not passed on; only the event is reported.
		delegate.onRewardedAd(adClientView);
	}

	@Override
	public void didDisplayRewardedVideo(String location) {
		AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didDisplayRewardedVideo "
				+ location);
		delegate.onReceivedAd(adClientView);
	}

	public void onFailed(String errorMsg) {
		delegate.onFailedToReceiveAd(adClientView, errorMsg);
	}

	/**
	 * The first of dismiss or close reports the close, and isClosed then stays set, so later calls
	 * report nothing.
	 */
	private void close() {
		if (!isClosed) {
			delegate.onClosedAd(adClientView);
		}
		isClosed = true;
	}
}
