/*
 * Maps AdMob interstitial callbacks onto an AD_MOB delegate for one ad view. A load is reported
 * with the interstitial's own isLoaded state. Opening counts as the ad being received, leaving the
 * app counts as a click, and closing ends the ad. Both load errors and onAdFailed report a failed
 * receive.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAdapter extends AdListener {
    private final AbstractAdClientView adClientView;
    /**
     * Held only so that isLoaded can be read when the load callback arrives.
     */
    private final InterstitialAd interstitial;
    private final AdClientDelegate delegate = new AdClientDelegate(AdNetworkType.AD_MOB) {
    };

    public AdMobInterstitialAdapter(AbstractAdClientView adClientView, InterstitialAd interstitial) {
        super();
        this.adClientView = adClientView;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdFailedToLoad : " + errorCode);
        delegate.onFailedToReceiveAd(adClientView, "Error: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdLoaded");
        // Passes isLoaded() as read at callback time instead of a constant true.
        delegate.onLoadedAd(adClientView, interstitial.isLoaded());
    }

    @Override
    public void onAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdOpened");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdLeftApplication");
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdClosed");
        delegate.onClosedAd(adClientView);
    }

    /**
     * Unlike onAdFailedToLoad, this carries no error code; the reason is always the literal
     * "onAdFailed".
     */
    public void onAdFailed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdFailed");
        delegate.onFailedToReceiveAd(adClientView, "onAdFailed");
    }

}
