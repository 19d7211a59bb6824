/*
 * Forwards myTarget banner callbacks for one view to the ad client delegate. A load counts as the
 * ad being received, a no-ad result becomes a failure carrying the SDK's reason, and a click is
 * forwarded. Unlike the myTarget interstitial listener, no separate loaded event is sent.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.MyTargetView;

public class MyTargetBannerListener extends AdClientDelegate implements MyTargetView.MyTargetViewListener {

    private AbstractAdClientView adClientView;

    public MyTargetBannerListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(MyTargetView myTargetView) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: onLoad");
        onReceivedAd(adClientView);
    }

    @Override
    public void onNoAd(String reason, MyTargetView myTargetView) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: onNoAd: " + reason);
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(MyTargetView myTargetView) {
        AdClientLog.d("AdClientSDK", "[MYTARGET] [BANNER]: onClick");
        onClickedAd(adClientView);
    }
}
