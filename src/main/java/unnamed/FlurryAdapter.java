/*
 * Serves as both the banner and the interstitial listener for Flurry ads, with overloads of the
 * same callback names told apart by the ad type of the first parameter. Every event is logged with
 * the view's ad type, and clicks, failures and the key lifecycle events are forwarded to the
 * AdClientDelegate reporting calls for the one ad view. Banners are shown as soon as they are
 * fetched. Interstitials report readiness on fetch and a received ad only when displayed. Either
 * kind of error destroys the Flurry ad before reporting.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

public class FlurryAdapter extends AdClientDelegate implements
		FlurryAdBannerListener, FlurryAdInterstitialListener {


	private AbstractAdClientView adClientView;

	public FlurryAdapter(AbstractAdClientView adClientView) {
		super(AdNetworkType.FLURRY);
		this.adClientView = adClientView;
	}

	/*
	 * FlurryAdBannerListener methods
	 */
	public void onFetched(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onFetched ");

		// The banner is displayed straight away on fetch, so the fetch is reported as a received
		// ad rather than as a load.
		flurryAdBanner.displayAd();
		onReceivedAd(adClientView);
	}

	public void onRendered(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onRendered ");
	}

	public void onShowFullscreen(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ "onShowFullscreen ");
	}

	public void onCloseFullscreen(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onCloseFullscreen ");
	}

	public void onAppExit(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onAppExit ");
	}

	public void onClicked(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onClicked ");
		onClickedAd(adClientView);
	}

	public void onVideoCompleted(FlurryAdBanner flurryAdBanner) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onVideoCompleted ");
	}

	public void onError(FlurryAdBanner adBanner, FlurryAdErrorType adError,
			int errorCode) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onError, Error type: " + adError + " Code: " + errorCode);

		// The failed banner is destroyed before the failure report, so callers must not reuse it.
		adBanner.destroy();
		onFailedToReceiveAd(adClientView, "Banner ad doRequest error - Error type: "
				+ adError + " Code: " + errorCode);
	}

	/*
	 * FlurryAdInterstitialListener methods
	 */

	public void onFetched(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onFetched ");
		// The loaded flag is whatever isReady returns at fetch time.
		onLoadedAd(adClientView, adInterstitial.isReady());
	}

	public void onRendered(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ " onRendered ");
	}

	public void onDisplay(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onDisplay ");
		// For interstitials the received report waits for the actual display.
		onReceivedAd(adClientView);
	}

	public void onClose(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onClose ");
		onClosedAd(adClientView);
	}

	public void onAppExit(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ " onAppExit ");
	}

	public void onClicked(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ " onClicked ");
		onClickedAd(adClientView);
	}

	public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
		AdClientLog.d("AdClientSDK", "[FLURRY]:" + adClientView.getAdType().toString()
				+ " onRendered ");
	}

	public void onError(FlurryAdInterstitial adInterstitial,
			FlurryAdErrorType adError, int errorCode) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ " onError, Error type: " + adError + " Code: " + errorCode);

		// Destroyed before reporting, as with banners, so the failed interstitial object must not
		// be reused.
		adInterstitial.destroy();
		onFailedToReceiveAd(adClientView,
				"flurryAdInterstitial ad doRequest error - Error type: " + adError
						+ " Code: " + errorCode);
	}

	/**
	 * Lets code outside the Flurry callbacks report a failure with its own message, for either ad
	 * type.
	 */
	public void onFailed(String error) {
		AdClientLog.d("AdClientSDK", "[FLURRY]: " + adClientView.getAdType().toString()
				+ "onFailed: message: " + error);
		onFailedToReceiveAd(adClientView, error);
	}
}
