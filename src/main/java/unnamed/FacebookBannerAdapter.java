/*
 * Maps Facebook banner listener callbacks to AdClientDelegate reports: a load counts as a received
 * ad, clicks are forwarded, errors become failure reports and impressions are only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookBannerAdapter extends AdClientDelegate implements AdListener {

	private final AbstractAdClientView adClientView;

	public FacebookBannerAdapter(AbstractAdClientView adClientView) {
		super(AdNetworkType.FACEBOOK);
		this.adClientView = adClientView;
	}

	@Override
	public void onError(Ad ad, AdError error) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onError "
				+ (error != null ? error.getErrorMessage() : ""));

		// A null error still reports a failure, with the message reduced to the "Error: " prefix.
		onFailedToReceiveAd(adClientView, "Error: "
				+ (error != null ? error.getErrorMessage() : ""));
	}

	@Override
	public void onAdLoaded(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onAdLoaded");
		onReceivedAd(adClientView);
	}

	@Override
	public void onAdClicked(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onAdClicked");
		onClickedAd(adClientView);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onLoggingImpression");
	}

}
