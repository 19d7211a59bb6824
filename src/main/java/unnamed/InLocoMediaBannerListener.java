/*
 * Relays In Loco Media banner callbacks to the ad client through a delegate bound to the wrapped
 * view. A ready banner is reported as received, leaving the app as a click, and an error as a
 * failed load that carries the error's name. Each callback logs first and then forwards.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;

public class InLocoMediaBannerListener extends AdViewListener {
    /**
     * Held as a field because this class already extends AdViewListener, so it cannot also extend
     * AdClientDelegate.
     */
    private final AdClientDelegate delegate;
    private final AbstractAdClientView adClientView;

    public InLocoMediaBannerListener(AbstractAdClientView adClientView) {
        this.delegate = new AdClientDelegate(AdNetworkType.IN_LOCO_MEDIA) {};
        this.adClientView = adClientView;
    }

    @Override
    public void onAdViewReady(AdView adView) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [BANNER]: onAdViewReady");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication(AdView adView) {
        AdClientLog.d("AdClientSDK","[IN_LOCO_MEDIA][BANNER]: onAdLeftApplication");
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void onAdError(AdView adView, AdError error) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][BANNER]: onAdError: " + error.name());
        delegate.onFailedToReceiveAd(adClientView, error.name());
    }
}
