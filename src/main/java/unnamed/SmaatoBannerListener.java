/*
 * Forwards Smaato banner events for one view to the ad client delegate, acting as both the banner
 * event listener and the landing-page listener. A received response counts as success unless its
 * status is ERROR. In that case the error code and message become the failure reason. Opening the
 * landing page is treated as the click, and closing it is only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.BaseView;

public class SmaatoBannerListener extends AdClientDelegate implements SmaatoBannerEventListener, SmaatoLandingPageListener {

    private final AbstractAdClientView adClientView;

    public SmaatoBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.SMAATO);
        this.adClientView = adClientView;
    }

    @Override
    public void onReceiveAd(SmaatoBannerView smaatoBannerView, SmaatoAdResponse smaatoAdResponse) {
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onReceiveAd");
        // Every response arrives through this one callback, so the status decides between failure
        // and received; the two outcomes are exclusive.
        if (smaatoAdResponse.getStatus() == SmaatoAdStatus.ERROR) {
            onFailedToReceiveAd(adClientView, smaatoAdResponse.getErrorCode() + ": " + smaatoAdResponse.getErrorMessage());
        } else {
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void onWillOpenLandingPage(BaseView view) {
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillOpenLandingPage");
        onClickedAd(adClientView);
    }

    @Override
    public void onWillCloseLandingPage(BaseView baseView) {
        // Closing the landing page sends nothing to the delegate.
        AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillCloseLandingPage");
    }
}
