package unnamed;

import android.app.Activity;

/**
 * Mirrors the internal API without JSON settings or per-call callbacks. One RewardedVideoListener
 * receives all events, and shows pick a placement by name.
 */
public interface RewardedVideoApi {

    /**
     * This method initialize the RewardedVideo.
     *
     * @param activity The running Activity.
     * @param appKey The application key.
     * @param useId The user's id.
     */
    void initRewardedVideo(Activity activity, String appKey, String useId);

    /**
     * This method passes the RewardedVideoListener.
     *
     * @param rewardedVideoListener RewardedVideoListener
     */
    void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener);

    /**
     * This method will be called when the caller intend to show the rewarded video.
     *
     * @param placementName Placement name
     */
    void showRewardedVideo(String placementName);

    /**
     * This method will be called when the caller intend to know whether an rewarded video is prepared for display.
     *
     * @return True for available rewarded video is prepared for display else false
     */
    boolean isRewardedVideoAvailable();
}
