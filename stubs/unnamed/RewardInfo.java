// Stand-in for the ironSource SDK's reward description handed to RewardedVideoListener.
package unnamed;

public class RewardInfo {
    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public RewardInfo(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
