/*
 * Lets a caller register the listener for rewarded interstitial events.
 */
package unnamed;

public interface RewardedInterstitialApi {

    void setRewardedInterstitialListener(RewardedInterstitialListener rewardedInterstitialListener);
}
