/*
 * Builds an InMobi interstitial for a numeric placement, starts loading it, and returns a
 * RewardedWebAd that shows it once ready. When a display-manager name is given, it is sent as
 * extras together with the InMobi SDK version. The listener's timer starts right after the load is
 * requested. showAd reports failure to the listener when the interstitial is not ready.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiRewardedWrapper {

    public static RewardedWebAd getWrapper(
            Context context,
            AbstractAdClientView view,
            long placementId,
            String displayManager) throws Exception {
        InMobiInterstitialListener listener = new InMobiInterstitialListener(view);
        final InMobiInterstitial interstitial = getInterstitial(context, placementId, displayManager, listener);

        // The interstitial, not the listener, is handed to RewardedWebAd.
        return new RewardedWebAd(interstitial) {

            @Override
            public void showAd() {
                // isReady is false until the listener has seen a successful load, so an early call
                // is reported as a failed receive.
                if (interstitial != null && interstitial.isReady()) {
                    interstitial.show();
                } else {
                    listener.onFailedToReceiveAd(view);
                }
            }
        };
    }

    /**
     * The listener goes to the constructor, so it receives the load events started here.
     */
    private static InMobiInterstitial getInterstitial(
            Context context,
            long placementId,
            String displayManager,
            InMobiInterstitialListener listener) throws Exception {
        InMobiInterstitial interstitial = new InMobiInterstitial(context, placementId, listener);

        // With a null displayManager no extras are set at all.
        if (displayManager != null) {
            Map<String, String> extras = new HashMap<>();

            extras.put("displaymanager", displayManager);
            // The version is read from the SDK at run time, so it always matches the linked
            // library.
            extras.put("displaymanagerver", InMobiSdk.getVersion());
            interstitial.setExtras(extras);
        }

        interstitial.load();
        // Started only after load has been requested, so the timer counts from the request.
        listener.startTimer();

        return interstitial;
    }
}
