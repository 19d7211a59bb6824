/*
 * Loads a StartApp rewarded video and returns a RewardedWebAd that shows it. One listener serves
 * as video listener, load listener and show listener. Before each show, the SDK's automatic
 * interstitials are turned off.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class StartAppRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view) throws Exception {
        final StartAppAd startAppAd = new StartAppAd(context);
        final StartAppVideoAdListener listener = new StartAppVideoAdListener(view);

        startAppAd.setVideoListener(listener);
        // The mode picks the rewarded-video format; the listener passed here hears the load
        // result.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, listener);

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                if (startAppAd != null) {
                    // Called on every show, just before the ad is displayed.
                    StartAppAd.disableAutoInterstitial();
                    startAppAd.showAd(listener);
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying interstitial ad");
                }
            }
        };
    }
}
