package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Every call takes a JSONObject. Callbacks can be passed to init and show, or registered through
 * add and remove.
 */
public interface RewardedVideoInternalApi {

    /**
     * Requests a rewarded video to be fetched.
     * @param jsonObject a json object containing additional values
     */
    void fetchRewardedVideo(JSONObject jsonObject);

    void initRewardedVideo(Activity activity, String appKey, String userId, JSONObject settings, RewardedVideoCallback rewardedVideoListener);

    void showRewardedVideo(JSONObject settings,RewardedVideoCallback listener);

    boolean isRewardedVideoAvailable(JSONObject settings);

    void addRewardedVideoListener(RewardedVideoCallback listener);

    void removeRewardedVideoListener(RewardedVideoCallback listener);
}
