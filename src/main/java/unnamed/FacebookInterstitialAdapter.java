/*
 * Maps Facebook interstitial listener callbacks to AdClientDelegate reports. A load reports a
 * loaded ad with ready set to true, the logged impression reports a received ad, dismissal reports
 * a close and errors report a failure. The displayed event is only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAdapter extends AdClientDelegate implements
		InterstitialAdListener {


	private final AbstractAdClientView adClientView;

	public FacebookInterstitialAdapter(AbstractAdClientView adClientView) {
		super(AdNetworkType.FACEBOOK);
		this.adClientView = adClientView;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onError "
				+ (error != null ? error.getErrorMessage() : ""));

		// A null error still produces a failure report, just with nothing after the prefix.
		onFailedToReceiveAd(adClientView, "Error: "
				+ (error != null ? error.getErrorMessage() : ""));
	}

	@Override
	public void onAdLoaded(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onAdLoaded");
		onLoadedAd(adClientView, true);
	}

	@Override
	public void onAdClicked(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onAdClicked");
		onClickedAd(adClientView);
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onInterstitialDisplayed");
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onInterstitialDismissed");
		onClosedAd(adClientView);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onLoggingImpression");
		// The impression, not onInterstitialDisplayed, is what counts as the received ad.
		onReceivedAd(adClientView);
	}
}
