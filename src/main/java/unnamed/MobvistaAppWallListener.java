/*
 * Maps three app-wall events onto the inherited AdClientDelegate reports for the wrapped view:
 * loaded, received, and a failure with no message. The class implements no SDK interface, so
 * callers invoke these methods directly.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class MobvistaAppWallListener extends AdClientDelegate {
    private final AbstractAdClientView adClientView;

    public MobvistaAppWallListener(AbstractAdClientView adClientView) {
        super(AdNetworkType.MOBVISTA);
        this.adClientView = adClientView;
    }

    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [AppWall]: onAdLoaded");
        onLoadedAd(adClientView, true);
    }

    public void onAdReceived() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [AppWall]: onAdReceived");
        onReceivedAd(adClientView);
    }

    public void onFailedAd() {
        AdClientLog.d("AdClientSDK","[MOBVISTA] [AppWall]: onFailedAd");
        onFailedToReceiveAd(adClientView);
    }
}
