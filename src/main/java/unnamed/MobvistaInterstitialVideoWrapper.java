/*
 * Creates a Mintegral interstitial-video handler for the ad unit, registers a listener, and starts
 * loading. The returned wrapper shows that handler. Unlike the other wrappers, it needs no
 * Context, only the ad parameters.
 */
package unnamed;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

public class MobvistaInterstitialVideoWrapper {
    public static InterstitialWebAd getWrapper(AbstractAdClientView abstractAdClientView, MobvistaAdParams mobvistaAdParams) throws Exception {
        final MobvistaVideoAdListener listener = new MobvistaVideoAdListener(abstractAdClientView);
        // The handler is built from the ad unit ID alone.
        final MTGInterstitialVideoHandler interstitialVideoHandler = new MTGInterstitialVideoHandler(mobvistaAdParams.getAdUnitId());
        // The listener is registered through the handler's reward-video listener setter before
        // load starts.
        interstitialVideoHandler.setRewardVideoListener(listener);
        interstitialVideoHandler.load();

        return new InterstitialWebAd(interstitialVideoHandler) {
            @Override
            public void showAd() {
                if (interstitialVideoHandler != null) {
                    interstitialVideoHandler.show();
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying video interstitial ad");
                }
            }
        };
    }
}
