/*
 * Callbacks for the lifecycle of a rewarded video placement. Each one passes the
 * RewardedVideoInstance it concerns, so a single listener can serve several instances.
 * Availability changes carry a success flag, and errors carry a MediationError.
 */
package unnamed;

public interface RewardedVideoEventListener {
    void onPlacementShown(RewardedVideoInstance placement);

    void onPlacementClicked(RewardedVideoInstance placement);

    void onPlacementClosed(RewardedVideoInstance placement);

    void onPlacementFailed(RewardedVideoInstance placement);

    void onPlacementOpened(RewardedVideoInstance placement);

    void onPlacementCompleted(RewardedVideoInstance placement);

    void onPlacementEvent(RewardedVideoInstance placement);

    void onPlacementAvailabilityChanged(boolean success , RewardedVideoInstance placement);

    void onPlacementError(MediationError error , RewardedVideoInstance placement);
}
