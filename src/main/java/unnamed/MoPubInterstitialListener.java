/*
 * Forwards MoPub interstitial events to the ad client through the inherited AdClientDelegate
 * methods. Loading and showing are reported separately: a loaded interstitial is reported as
 * loaded, and only once it is shown is it reported as received. Clicks, dismissals and failures
 * map to clicked, closed and failed.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialListener extends AdClientDelegate implements MoPubInterstitial.InterstitialAdListener {
    private final AbstractAdClientView adClientView;

    public MoPubInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK","[MOPUB] [INT]: onInterstitialLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        AdClientLog.d("AdClientSDK","[MOPUB] [INT]: onInterstitialFailed: "+errorCode.toString());
        // The failure text takes the form "Mopub: [<code>]", the same shape the banner listener
        // uses.
        onFailedToReceiveAd(adClientView, "Mopub: [" + errorCode.toString() + "]");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK","[MOPUB] [INT]: onInterstitialShown");
        // Receipt is tied to display, so an interstitial that loads but is never shown is reported
        // as loaded but never as received.
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK","[MOPUB] [INT]: onInterstitialClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK","[MOPUB] [INT]: onInterstitialDismissed");
        onClosedAd(adClientView);
    }
}
