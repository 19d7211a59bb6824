/*
 * Forwards Smaato video events for one view to the ad client delegate, mirroring the Smaato
 * interstitial listener. The difference is that will-show is forwarded directly rather than posted
 * to the view. Ready-to-show is a successful load, opening the landing page is a click, and
 * will-close is a close. No reward event is sent from this class.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class SmaatoVideoListener extends AdClientDelegate implements SmaatoVideoEventListener {

    private final AbstractAdClientView adClientView;

    public SmaatoVideoListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onReadyToShow");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onWillShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillShow");
        onReceivedAd(adClientView);
    }

    @Override
    public void onWillOpenLandingPage() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillOpenLandingPage");
        onClickedAd(adClientView);
    }

    @Override
    public void onWillClose() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillClose");
        onClosedAd(adClientView);
    }

    @Override
    public void onFailedToLoadAd() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onFailedToLoadAd");
        // Sends a load result of false and then a failure-to-receive with no reason, in that
        // order.
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView);
    }
}
