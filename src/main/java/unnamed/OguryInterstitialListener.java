/*
 * Maps Presage interstitial callbacks onto the ad client delegate for one view. Availability alone
 * is only logged: the load is reported by onAdLoaded, a display counts as received, and a close is
 * forwarded. Three different callbacks (not available, not loaded, and an error code) all end as a
 * failure-to-receive. Each passes its own reason text, so the log and the delegate can tell them
 * apart.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.interstitial.PresageInterstitialCallback;

public class OguryInterstitialListener extends AdClientDelegate implements PresageInterstitialCallback {
    /**
     * Protected and final: set once in the constructor and readable by subclasses.
     */
    protected final AbstractAdClientView adClientView;

    public OguryInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.OGURY);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdAvailable() {
        // Availability is only logged; the loaded event waits for onAdLoaded.
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdAvailable");
    }

    @Override
    public void onAdNotAvailable() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdNotAvailable");
        onFailedToReceiveAd(adClientView, "onAdNotAvailable");
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdClosed");

        onClosedAd(adClientView);
    }

    @Override
    public void onAdError(int errorCode) {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdError: " + errorCode);
        // The numeric code is passed through unchanged, so a code n gives the reason "ERROR: n".
        onFailedToReceiveAd(adClientView, "ERROR: " + errorCode);
    }

    @Override
    public void onAdNotLoaded() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdNotLoaded");
        onFailedToReceiveAd(adClientView, "onAdNotLoaded ");
    }

    @Override
    public void onAdDisplayed() {
        AdClientLog.d("AdClientSDK", "[OGURY][" + adClientView.getAdType() + "] : onAdDisplayed");
        onReceivedAd(adClientView);
    }
}
