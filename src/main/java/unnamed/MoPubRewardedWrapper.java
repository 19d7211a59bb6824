/*
 * Drives MoPub's static rewarded-video API for one ad unit and wraps it in a RewardedWebAd.
 * MoPub.onCreate runs with the context before the listener is set and the load begins. Every
 * lifecycle call casts the context to Activity, so a non-Activity context throws
 * ClassCastException. showAd plays the video only when one is available for the same ad unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideos;

public class MoPubRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final String adUnitId) throws Exception {
        MoPub.onCreate((Activity) context);
        final MoPubRewardedListener listener = new MoPubRewardedListener(view);

        // The listener is set through a static method before loading, so callbacks from this load
        // reach it.
        MoPubRewardedVideos.setRewardedVideoListener(listener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                // Logs availability first; the same query runs again for the decision below.
                AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: showAd : hasRewardedVideo = " + MoPubRewardedVideos.hasRewardedVideo(adUnitId));
                // Availability is checked per ad unit, using the id captured from getWrapper.
                if (MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
                    MoPubRewardedVideos.showRewardedVideo(adUnitId);
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
                }
            }

            @Override
            public void resume() {
                MoPub.onResume((Activity) context);
            }

            @Override
            public void pause() {
                MoPub.onPause((Activity) context);
            }

            @Override
            public void destroy() {
                MoPub.onDestroy((Activity) context);
            }
        };
    }
}
