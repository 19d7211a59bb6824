/*
 * Relays In Loco Media interstitial callbacks to the ad client through a delegate bound to the
 * wrapped view. Readiness is reported as a loaded ad, and opening is what counts as the ad being
 * received. Closing, leaving the app and errors map to closed, clicked and failed.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.interstitial.InterstitialAdListener;

public class InLocoMediaInterstitialListener extends InterstitialAdListener {
    private final AdClientDelegate delegate;
    private final AbstractAdClientView adClientView;

    public InLocoMediaInterstitialListener(AbstractAdClientView adClientView) {
        // The empty braces create an anonymous subclass, kept as a field because this listener
        // already extends InterstitialAdListener.
        this.delegate = new AdClientDelegate(AdNetworkType.IN_LOCO_MEDIA) {};
        this.adClientView = adClientView;
    }

    @Override
    public void onAdReady(InterstitialAd adView) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA] [INT]: onAdReady");
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdError(InterstitialAd adView, AdError error) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA] [INT]: onAdError: "+error.name());
        // The error's name() string is the only failure detail passed on.
        delegate.onFailedToReceiveAd(adClientView, error.name());
    }

    @Override
    public void onAdOpened(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA] [INT]: onAdOpened");
        // Receipt is signalled when the ad opens, not in onAdReady, so the loaded and received
        // notifications arrive as separate steps.
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA] [INT]: onAdClosed");
        delegate.onClosedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA] [INT]: onAdLeftApplication");
        delegate.onClickedAd(adClientView);
    }
}
