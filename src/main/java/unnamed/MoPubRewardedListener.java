/*
 * Forwards MoPub rewarded-video events to the ad client through the inherited AdClientDelegate
 * methods. A successful load is reported as loaded and the video starting as received. Clicks,
 * closing and completion are reported as clicked, closed and rewarded. The ad unit ids carried by
 * the callbacks are ignored, so one instance reports every event it gets against its single view.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

public class MoPubRewardedListener extends AdClientDelegate implements MoPubRewardedVideoListener {
    private final AbstractAdClientView adClientView;

    public MoPubRewardedListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoLoadFailure: "+errorCode.toString());
        // Unlike the banner and interstitial listeners, the message is the bare code text without
        // the "Mopub: [...]" wrapper.
        onFailedToReceiveAd(adClientView, errorCode.toString());
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoStarted");
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // A playback error is only logged; nothing is reported to the ad client.
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoPlaybackError");
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        AdClientLog.d("AdClientSDK","[MOPUB] [REWARDED]: onRewardedVideoCompleted");
        // The reward is reported whatever amount or label the MoPubReward holds.
        onRewardedAd(adClientView);
    }
}
