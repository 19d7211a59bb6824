/*
 * Forwards myTarget interstitial callbacks for one view to the ad client delegate. onLoad reports
 * the ad as loaded and onDisplay reports it as received; clicks and dismissals are forwarded. A
 * no-ad result becomes a failure carrying the SDK's reason. Video completion grants a reward only
 * when the view is a rewarded one, so the same class serves both plain and rewarded interstitials.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

public class MyTargetInterstitialListener extends AdClientDelegate implements InterstitialAd.InterstitialAdListener {

    private AbstractAdClientView adClientView;

    public MyTargetInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onLoad");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onNoAd(String reason, InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onNoAd: " + reason);
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onClick");
        onClickedAd(adClientView);
    }

    @Override
    public void onDismiss(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onDismiss");
        onClosedAd(adClientView);
    }

    @Override
    public void onVideoCompleted(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onVideoCompleted");
        // The reward is tied to video completion, not to dismissal; on a non-rewarded view this
        // callback only logs.
        if(adClientView.isRewarded()) {
            onRewardedAd(adClientView);
        }
    }

    @Override
    public void onDisplay(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [" + adClientView.getAdType() + "]: onDisplay");
        onReceivedAd(adClientView);
    }
}
