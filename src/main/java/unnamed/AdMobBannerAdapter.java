/*
 * Relays AdMob banner callbacks to an AD_MOB delegate: a load failure becomes a failed receive
 * with the error code, a load becomes a received ad, and opening the ad counts as a click.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;

public class AdMobBannerAdapter extends AdListener {

    private final AbstractAdClientView adClientView;
    /**
     * Empty anonymous subclass, one per adapter, which tags each forwarded event with AD_MOB.
     */
    private final AdClientDelegate delegate = new AdClientDelegate(AdNetworkType.AD_MOB) {
    };

    public AdMobBannerAdapter(AbstractAdClientView adClientView) {
        super();
        this.adClientView = adClientView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdFailedToLoad");
        // For example, an error code of 3 is reported as the reason "Error: 3".
        delegate.onFailedToReceiveAd(adClientView, "Error: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdLoaded");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }
}
