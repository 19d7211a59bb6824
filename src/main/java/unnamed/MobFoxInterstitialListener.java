/*
 * Forwards MobFox interstitial events to the ad client, using three flags to drop repeated
 * callbacks. A load is reported once and sets isAdLoaded; the next show reports received and
 * clears it, so a show with no prior load reports nothing. The close and click flags are set on
 * first use and never cleared, so each instance reports at most one close and one click. Failures
 * are passed on every time with MobFox's message.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;

public class MobFoxInterstitialListener extends AdClientDelegate implements InterstitialListener {

    private boolean isAdLoaded;
    private boolean isAdClosed;
    private boolean isAdClicked;
    private AbstractAdClientView adClientView;

    public MobFoxInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOB_FOX_2);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(Interstitial interstitial) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialLoaded");
        if (!isAdLoaded) {
            isAdLoaded = true;
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void onInterstitialFailed(String msg) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialFailed");
        onFailedToReceiveAd(adClientView, msg);
    }

    @Override
    public void onInterstitialClosed() {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialClosed");
        if (!isAdClosed) {
            onClosedAd(adClientView);
            isAdClosed = true;
        }
    }

    @Override
    public void onInterstitialFinished() {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialFinished");
    }

    @Override
    public void onInterstitialClicked() {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialClicked");
        if (!isAdClicked) {
            isAdClicked = true;
            onClickedAd(adClientView);
        }
    }

    @Override
    public void onInterstitialShown() {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [INT]: onInterstitialShown");
        if (isAdLoaded) {
            isAdLoaded = false;
            // Clearing the flag here lets a later load be reported again and keeps a repeated show
            // from reporting twice.
            onReceivedAd(adClientView);
        }
    }
}
