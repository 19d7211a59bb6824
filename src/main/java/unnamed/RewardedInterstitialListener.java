/*
 * Callback fired when a rewarded interstitial reaches completion.
 */
package unnamed;

public interface RewardedInterstitialListener {

    void onInterstitialCompleted();
}
