/*
 * Forwards callbacks from the imported InterstitialListener interface to the ad client through the
 * inherited AdClientDelegate methods. A successful load is reported as loaded and a successful
 * show as received. Clicks and closing are reported as clicked and closed.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.out.InterstitialListener;

public class MobvistaInterstitialListener extends AdClientDelegate implements InterstitialListener {
    private final AbstractAdClientView adClientView;

    public MobvistaInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialLoadFail(String error) {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialLoadFail");
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onInterstitialShowSuccess() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialShowSuccess");
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialShowFail(String error) {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialShowFail: "+error);
        // A show failure is reported the same way as a load failure, so the ad client can tell the
        // two apart only by the message text.
        onFailedToReceiveAd(adClientView, error);
    }

    @Override
    public void onInterstitialClosed() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onInterstitialAdClick() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [INT]: onInterstitialAdClick");
        onClickedAd(adClientView);
    }
}
