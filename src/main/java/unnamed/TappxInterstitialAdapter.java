/*
 * Forwards Tappx interstitial callbacks to the inherited TAPPX delegate methods for one ad view.
 * Load reports the interstitial's readiness, being shown counts as the ad being received, and then
 * clicks and dismissal follow. A load failure reports the error enum's name. No flag guards
 * against repeats, so each callback reaches the delegate every time it fires.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public class TappxInterstitialAdapter extends AdClientDelegate implements TappxInterstitialListener {
    private AbstractAdClientView adClientView;

    public TappxInterstitialAdapter(AbstractAdClientView adClientView) {
        super(AdNetworkType.TAPPX);
        this.adClientView = adClientView;
    }


    @Override
    public void onInterstitialLoaded(TappxInterstitial tappxInterstitial) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [INTERSTITIAL]: onInterstitialLoaded");
        // Readiness is read from isReady() at callback time, so an interstitial that has loaded
        // but is not ready is passed as false.
        onLoadedAd(adClientView, tappxInterstitial.isReady());
    }

    @Override
    public void onInterstitialLoadFailed(TappxInterstitial tappxInterstitial, TappxAdError tappxAdError) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [INTERSTITIAL]: onInterstitialLoadFailed");
        onFailedToReceiveAd(adClientView, tappxAdError.name());
    }

    @Override
    public void onInterstitialShown(TappxInterstitial tappxInterstitial) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [INTERSTITIAL]: onInterstitialShown");
        // Received is reported when the ad is displayed, not when it loads.
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialClicked(TappxInterstitial tappxInterstitial) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [INTERSTITIAL]: onInterstitialClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(TappxInterstitial tappxInterstitial) {
        AdClientLog.d("AdClientSDK", "[TAPPX] [INTERSTITIAL]: onInterstitialDismissed");
        onClosedAd(adClientView);
    }
}
