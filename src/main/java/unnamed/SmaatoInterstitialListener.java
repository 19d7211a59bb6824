/*
 * Forwards Smaato interstitial events for one view to the ad client delegate. Ready-to-show
 * reports a successful load and will-show reports the ad as received. Opening the landing page
 * counts as a click, and will-close is forwarded as a close.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class SmaatoInterstitialListener extends AdClientDelegate implements SmaatoInterstitialCallback {

    private final AbstractAdClientView adClientView;

    public SmaatoInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReadyToShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onReadyToShow");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onWillShow() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillShow");
        // Unlike the other events here, the received event is handed to the view's postRunnable
        // instead of being called directly inside this SDK callback.
        adClientView.postRunnable(new Runnable() {
            @Override
            public void run() {
                onReceivedAd(adClientView);
            }
        });
    }

    @Override
    public void onWillOpenLandingPage() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillOpenLandingPage");
        onClickedAd(adClientView);
    }

    @Override
    public void onWillClose() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillClose");
        onClosedAd(adClientView);
    }

    @Override
    public void onFailedToLoadAd() {
        AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onFailedToLoadAd");
        // A failed load is reported twice, in this order: first as a load result of false, then as
        // a failure-to-receive with no reason text.
        onLoadedAd(adClientView, false);
        onFailedToReceiveAd(adClientView);
    }
}
