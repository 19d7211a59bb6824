package unnamed;

/**
 * Reward arrives as onRewardedVideoAdRewardGranted without a RewardInfo. Play failure is separate
 * from onRewardedVideoAdError.
 */
public interface RewardedVideoCallback {
    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewardGranted();

    void onRewardedVideoAdPlayFailed();

    /**
     * This method is invoked every time the video advertisement is shown.
     */
    void onRewardedVideoAdShown();

    void onRewardedVideoAvailabilityChanged(boolean isAvailable);

    void onRewardedVideoAdError(MediationError error);

    /**
     * This method will be called on closing the rewarded video.
     */
    void onRewardedVideoAdClosed();

    /**
     * This method will be called on opening the rewarded video.
     */
    void onRewardedVideoAdOpened();

}
