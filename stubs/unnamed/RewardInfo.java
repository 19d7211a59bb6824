// Stand-in for the ironSource SDK's reward description handed to RewardedVideoListener.
package unnamed;

public class RewardInfo {
}
