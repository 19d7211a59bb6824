package unnamed;

/**
 * Public rewarded video events. Rewards arrive as onRewardReceived or onRewardFailed with a
 * RewardInfo, apart from the playback events.
 */
public interface RewardedVideoListener {

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    /**
     * This method will be called when availability has changed.
     *
     * @param isAvailable 'true' for available and 'false' otherwise
     */
    void onRewardedVideoAvailabilityChanged(boolean isAvailable);

    /**
     * This method will be called when the rewarded video reports an error.
     *
     * @param error error
     */
    void onRewardedVideoAdError(MediationError error);

    /**
     * This method will be called when a reward is received.
     *
     * @param rewardInfo the reward
     */
    void onRewardReceived(RewardInfo rewardInfo);

    /**
     * This method will be invoked when getting the reward fails.
     *
     * @param rewardInfo the reward
     */
    void onRewardFailed(RewardInfo rewardInfo);

    /**
     * This method will be called on closing the rewarded video.
     */
    void onRewardedVideoAdClosed();

    /**
     * This method will be called on playing the video.
     */
    void onRewardedVideoAdOpened();
}
