/*
 * Loads an Appnext rewarded video for a placement and returns a RewardedWebAd around it. Targeting
 * categories come from the view's parameter parser. One adapter is registered for load, error,
 * click, open, close and video-end events before loadAd starts, so no callback from this load is
 * missed. showAd checks isAdLoaded first, and destroy releases the video.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.ads.fullscreen.RewardedVideo;

public class AppnextRewardedWrapper {

    public static RewardedWebAd getWrapper(
            final Context context,
            final AbstractAdClientView view,
            final String placementId) throws Exception {
        final AppnextRewardedAdapter listener = new AppnextRewardedAdapter(view);
        RewardedVideo rewardedVideo = new RewardedVideo(context, placementId);

        // Categories must be set before loadAd for them to apply to this request.
        rewardedVideo.setCategories(TargetingCategories.getCategories(view.getParamParser().getCategories()));

        rewardedVideo.setOnAdLoadedCallback(listener);
        rewardedVideo.setOnAdErrorCallback(listener);

        rewardedVideo.setOnAdClickedCallback(listener);
        rewardedVideo.setOnAdOpenedCallback(listener);
        rewardedVideo.setOnAdClosedCallback(listener);

        rewardedVideo.setOnVideoEndedCallback(listener);

        rewardedVideo.loadAd();

        // Final alias captured by the anonymous subclass below.
        final RewardedVideo rewardedVideo1 = rewardedVideo;

        return new RewardedWebAd(listener) {

            @Override
            public void showAd() {
                if (rewardedVideo1 != null && rewardedVideo1.isAdLoaded()) {
                    rewardedVideo1.showAd();
                } else {
                    listener.onFailedToReceiveAd(view, "Error displaying rewarded ad");
                }
            }

            @Override
            public void destroy() {
                // The captured reference came from a constructor, so it is non-null here.
                rewardedVideo1.destroy();
            }
        };
    }
}
