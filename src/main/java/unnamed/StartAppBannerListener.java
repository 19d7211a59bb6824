/*
 * Forwards StartApp banner callbacks for one view to the ad client delegate. A received banner
 * counts as received, a failure becomes a failure-to-receive with no reason text, and a click is
 * forwarded.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.ads.banner.BannerListener;

public class StartAppBannerListener extends AdClientDelegate implements BannerListener {

    private final AbstractAdClientView adClientView;

    public StartAppBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.START_APP);
        this.adClientView = adClientView;
    }


    @Override
    public void onReceiveAd(View view) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onReceiveAd");
        onReceivedAd(adClientView);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onFailedToReceiveAd");
        // Not recursion: adClientView selects the delegate's AbstractAdClientView overload as the
        // more specific match, not this View overload.
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void onClick(View view) {
        AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onClick");
        onClickedAd(adClientView);
    }
}
