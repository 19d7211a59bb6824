// Stand-in for the ironSource SDK's rewarded-video placement handed to RewardedVideoEventListener.
package unnamed;

public class RewardedVideoInstance {
}
