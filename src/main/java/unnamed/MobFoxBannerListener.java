/*
 * Forwards MobFox banner events to the ad client through the inherited AdClientDelegate methods.
 * Two callbacks report a failed load: an error, with the exception's message, and no fill, with
 * the fixed text "No Fill". A loaded banner counts as received and a click is reported, while
 * closing and finishing only log.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.banner.Banner;

public class MobFoxBannerListener extends AdClientDelegate implements Banner.Listener {

    private AbstractAdClientView adClientView;

    public MobFoxBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOB_FOX_2);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerError(Banner banner, Exception e) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onBannerError: "+e.getMessage());
        // The exception's message is passed as is, so an exception that has no message yields a
        // null failure text.
        onFailedToReceiveAd(adClientView, e.getMessage());
    }

    @Override
    public void onBannerLoaded(Banner banner) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onBannerLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerClosed(Banner banner) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onBannerClosed");
    }

    @Override
    public void onBannerFinished() {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onBannerFinished");
    }

    @Override
    public void onBannerClicked(Banner banner) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onNoFill(Banner banner) {
        AdClientLog.d("AdClientSDK","[MOB_FOX] [BANNER]: onNoFill");
        onFailedToReceiveAd(adClientView, "No Fill");
    }
}
