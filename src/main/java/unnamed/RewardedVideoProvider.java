/*
 * Contract for a rewarded video source: initialize it with an activity, app key and user id,
 * attach an event listener, check availability, show, then release.
 */
package unnamed;

import android.app.Activity;

public interface RewardedVideoProvider {

    void initRewardedVideo(Activity activity , String appKey,String userId);

    void setRewardedVideoEventListener(RewardedVideoEventListener listener);

    void showRewardedVideo();

    boolean isRewardedVideoAvailable();

    void release();
}
