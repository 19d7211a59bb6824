/*
 * Adapts AppLovin interstitial and rewarded-video callbacks to the AdClientDelegate reporting
 * calls, logging each event tagged with the view's ad type. adReceived caches the first delivered
 * ad, and showAd later renders that cached ad through the dialog the caller passes in, or reports
 * a failure when nothing was cached. Display maps to a received report, hiding to a close and a
 * verified reward to a rewarded report; playback, quota, rejection, validation and decline events
 * are only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

public class AppLovinInterstitialAdapter extends AdClientDelegate implements
		AppLovinAdClickListener, AppLovinAdDisplayListener,
		AppLovinAdLoadListener, AppLovinAdRewardListener,
		AppLovinAdVideoPlaybackListener {


	private AppLovinAd appLovinAd;
	/**
	 * Latches true on the first adReceived and is never cleared, so one instance loads one ad.
	 */
	private boolean isLoaded = false;
	private AbstractAdClientView adClientView;

	public AppLovinInterstitialAdapter(AbstractAdClientView adClientView) {
		super(AdNetworkType.APPLOVIN);
		this.adClientView = adClientView;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString() + "]: adClicked ");
		onClickedAd(adClientView);
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString() + "]: adDisplayed ");
		// The received report is tied to display, not to load; loading is reported separately
		// through onLoadedAd in adReceived.
		onReceivedAd(adClientView);
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString() + "]: adHidden ");
		onClosedAd(adClientView);
	}

	@Override
	public void adReceived(final AppLovinAd appLovinAd) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString() + "]: adReceived ");
		// Later adReceived calls are ignored, so appLovinAd keeps the first ad and onLoadedAd
		// fires once.
		if (!isLoaded) {
			isLoaded = true;
			this.appLovinAd = appLovinAd;
			onLoadedAd(adClientView, true);
		}
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString()
				+ "]: failedToReceiveAd: ERROR_CODE = " + errorCode);
		// Not guarded by isLoaded, so a failure is reported even after an ad has loaded.
		onFailedToReceiveAd(adClientView);
	}

	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString()
				+ "]: videoPlaybackBegan ");
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentPlayed,
			boolean fullyWatched) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString()
				+ "]: videoPlaybackEnded ");
	}

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> map) {
        // Only the verified outcome grants the reward; the over-quota, rejected and
        // failed-validation results below are just logged.
        onRewardedAd(adClientView);
        AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
                + adClientView.getAdType().toString() + "]: userRewardVerified ");
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> map) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
                + adClientView.getAdType().toString() + "]: userOverQuota ");
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> map) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
                + adClientView.getAdType().toString() + "]: userRewardRejected ");
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
                + adClientView.getAdType().toString() + "]: validationRequestFailed ");
    }

	@Override
	public void userDeclinedToViewAd(AppLovinAd ad) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString()
				+ "]: userDeclinedToViewAd ");
	}

	/**
	 * Must be called after adReceived has stored an ad; called earlier, it shows nothing and
	 * reports a failed receive instead.
	 */
	public void showAd(AppLovinInterstitialAdDialog dialog) {
		AdClientLog.d("AdClientSDK", "[APPLOVIN] ["
				+ adClientView.getAdType().toString() + "]: showAd ");
		if (appLovinAd != null) {
			dialog.showAndRender(appLovinAd);
		} else {
			onFailedToReceiveAd(adClientView);
		}
	}
}
