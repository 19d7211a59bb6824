/*
 * Forwards MoPub banner events to the ad client through the inherited AdClientDelegate methods. A
 * loaded banner counts as received, a failure becomes a failed load with a tagged message, and a
 * click is reported. Expanding and collapsing only log.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener extends AdClientDelegate implements MoPubView.BannerAdListener {
    private final AbstractAdClientView adClientView;

    public MoPubBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        AdClientLog.d("AdClientSDK","[MOPUB] [BANNER]: onBannerLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        AdClientLog.d("AdClientSDK","[MOPUB] [BANNER]: onBannerFailed: "+errorCode);
        // String concatenation renders the code through toString, or as "null" for a null code. A
        // code that prints as X gives the message "Mopub: [X]".
        onFailedToReceiveAd(adClientView, "Mopub: [" + errorCode + "]");
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        AdClientLog.d("AdClientSDK","[MOPUB] [BANNER]: onBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        AdClientLog.d("AdClientSDK","[MOPUB] [BANNER]: onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        AdClientLog.d("AdClientSDK","[MOPUB] [BANNER]: onBannerCollapsed");
    }
}
