// Stand-in for the ironSource SDK's rewarded-video placement handed to RewardedVideoEventListener.
package unnamed;

public class RewardedVideoInstance {
    private final String placementName;

    public RewardedVideoInstance(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
