/*
 * Requires an Activity, then creates a Mintegral reward-video handler for the ad unit, attaches a
 * listener, and starts loading. The returned rewarded wrapper shows the video only when it is
 * ready and clears the video cache on destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

public class MobvistaRewardVideoWrapper {
    public static RewardedWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, final MobvistaAdParams mobvistaAdParams) throws Exception {
        // Any context that is not an Activity throws UnsupportedContextException before a handler
        // is created, because the handler constructor needs an Activity.
        if (!(context instanceof Activity)) {
            throw new UnsupportedContextException();
        }

        final MTGRewardVideoHandler videoHandler = new MTGRewardVideoHandler((Activity) context, mobvistaAdParams.getAdUnitId());
        final MobvistaRewardedVideoListener listener = new MobvistaRewardedVideoListener(abstractAdClientView);
        videoHandler.setRewardVideoListener(listener);
        videoHandler.load();

        return new RewardedWebAd(listener) {
            @Override
            public void showAd() {
                // A video that is not ready is reported as a failure rather than shown. show is
                // passed the ad unit ID again.
                if (videoHandler != null && videoHandler.isReady()) {
                    videoHandler.show(mobvistaAdParams.getAdUnitId());
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                if (videoHandler != null) {
                    // Destroy only clears the cached video; the listener stays attached.
                    videoHandler.clearVideoCache();
                }
            }
        };
    }
}
