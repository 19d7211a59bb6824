/*
 * Forwards rewarded-video callbacks to the ad client through the inherited AdClientDelegate
 * methods. A video load success is reported as loaded and the ad showing as received. Load and
 * show failures both become failed loads with the given message. Closing reports the reward when
 * it is due and then the close. Clicks are reported, and onLoadSuccess only logs.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.out.RewardVideoListener;

public class MobvistaRewardedVideoListener extends AdClientDelegate implements RewardVideoListener {
    private final AbstractAdClientView adClientView;

    public MobvistaRewardedVideoListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onVideoLoadSuccess(String placementId) {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [REWARDED]: onVideoLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onVideoLoadFail(String msg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onVideoLoadFail: "+msg);
        onFailedToReceiveAd(adClientView, msg);
    }

    @Override
    public void onAdShow() {
        // Reports receipt before logging, unlike the other callbacks, which log first.
        onReceivedAd(adClientView);
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onAdShow");
    }

    @Override
    public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onAdClose");
        // The reward is reported only when isCompleteView is true, and always
        // before the close.
        if (isCompleteView) {
            onRewardedAd(adClientView);
        }
        // The close is reported on every call, whether or not the view was completed; the reward
        // name and amount parameters are not used.
        onClosedAd(adClientView);
    }

    @Override
    public void onShowFail(String msg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onShowFail: "+msg);
        onFailedToReceiveAd(adClientView, msg);
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onVideoAdClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onLoadSuccess(String placementId) {
        // Only onVideoLoadSuccess reports a loaded ad; this callback is just logged.
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onLoadSuccess");
    }
}
