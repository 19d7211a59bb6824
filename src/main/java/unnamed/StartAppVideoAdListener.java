/*
 * Handles a StartApp video ad for one view by acting as its load, display and video listener at
 * once. The load result depends on whether the returned ad reports itself ready. A display counts
 * as received, hiding is forwarded as a close, and a click is forwarded. Finishing the video
 * reports a reward directly, with no check of the view's rewarded flag.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppVideoAdListener extends AdClientDelegate implements VideoListener, AdDisplayListener, AdEventListener {

    private final AbstractAdClientView adClientView;

    public StartAppVideoAdListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.START_APP);
        this.adClientView = adClientView;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onReceiveAd");
        // A received ad that is not yet ready is reported as a load result of false rather than as
        // a failure.
        onLoadedAd(adClientView, ad.isReady());
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onFailedToReceiveAd: " + ad.getErrorMessage());
        // Resolves to the delegate's two-argument form, with the ad's own error message as the
        // reason, not to this Ad overload.
        onFailedToReceiveAd(adClientView, ad.getErrorMessage());
    }

    @Override
    public void adHidden(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adHidden");
        onClosedAd(adClientView);
    }

    @Override
    public void adDisplayed(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adDisplayed");
        onReceivedAd(adClientView);
    }

    @Override
    public void adClicked(Ad ad) {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A failed display is only logged; neither a failure nor a close reaches the delegate.
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: adNotDisplayed");
    }

    @Override
    public void onVideoCompleted() {
        AdClientLog.d("AdClientSDK", "[START_APP] [" + adClientView.getAdType().name() + "]: onVideoCompleted");
        // Fires on each completion callback, for rewarded and non-rewarded views alike.
        onRewardedAd(adClientView);
    }
}
