/*
 * Acts as both the AdMob rewarded-video listener and the AD_MOB delegate, so each callback calls
 * the inherited delegate methods directly on the stored view. Load reports the ad as ready,
 * opening as received, leaving the app as a click, the reward as rewarded, and closing as closed.
 * Started and completed are only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedAdapter extends AdClientDelegate implements RewardedVideoAdListener {
    /**
     * Package-private and non-final; every event is reported against this view.
     */
    AbstractAdClientView adClientView;

    public AdMobRewardedAdapter(AbstractAdClientView adClientView) {
        super(AdNetworkType.AD_MOB);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdLoaded");
        // Readiness is passed as a constant true; no ad object is queried here.
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdOpened");
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoStarted() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewarded");
        // The rewardItem's type and amount are ignored; only the event itself is forwarded.
        onRewardedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdLeftApplication");
        onClickedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdFailedToLoad: Error code: " + errorCode);
        // For example, code 3 becomes the reason "Error code: 3".
        onFailedToReceiveAd(adClientView, "Error code: " + errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoCompleted");
    }
}
