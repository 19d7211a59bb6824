/*
 * Adapts the Mintegral interstitial video listener to the ad client by extending AdClientDelegate
 * and calling its event methods directly for the stored view. A video load success reports a load,
 * the show event reports the ad as received, and close and click are forwarded. Load and show
 * failures both become a failure-to-receive carrying the SDK's message. Log tags are fixed to
 * VIDEO_INT instead of reading the view's ad type.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

public class MobvistaVideoAdListener extends AdClientDelegate implements InterstitialVideoListener {

    private final AbstractAdClientView adClientView;

    public MobvistaVideoAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onVideoLoadSuccess(String placementId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    /**
     * Only logged; the load is reported only from onVideoLoadSuccess, so this callback adds no
     * second loaded event.
     */
    @Override
    public void onLoadSuccess(String placementId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onLoadSuccess");
    }

    @Override
    public void onVideoLoadFail(String message) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoLoadFail : " + message);
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onAdShow() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onAdShow");
        onReceivedAd(adClientView);
    }

    @Override
    public void onShowFail(String message) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onShowFail: " + message);
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onAdClose(boolean isCompleteView) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onAdClose");
        onClosedAd(adClientView);
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [VIDEO_INT]: onVideoAdClicked");
        onClickedAd(adClientView);
    }

}
