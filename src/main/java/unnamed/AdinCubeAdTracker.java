package unnamed;

/**
 * Decides the result of a video ad once: shown when it completes or is skipped, not shown when it
 * is closed before (unless it had been watched to the end). With the result the ad is used up.
 */
public class AdinCubeAdTracker implements Releasable {
    private final AdinCubeVideoPlayer player;
    private final ProgressTracker progressTracker;
    private final AdData adData;
    private final String adId;
    private final long duration;
    private final long restoredPosition;
    private final FullScreenAd.Callback callback;
    private boolean resultSent;

    public AdinCubeAdTracker(AdinCubeVideoPlayer player, ProgressTracker progressTracker, AdData adData, String adId,
                             long duration, long restoredPosition, FullScreenAd.Callback callback) {
        this.player = player;
        this.progressTracker = progressTracker;
        this.adData = adData;
        this.adId = adId;
        this.duration = duration;
        this.restoredPosition = restoredPosition;
        this.callback = callback;
    }

    /**
     * The furthest position watched, this view or one before it.
     */
    public long getWatchedPosition() {
        return Math.max(restoredPosition, progressTracker.maxPosition);
    }

    public void track(TrackingEvent event) {
        switch (event) {
            case complete:
            case skip:
                sendResult(true);
                break;
            case closeLinear:
                sendResult(duration > 0 && getWatchedPosition() >= duration);
                break;
            default:
                break;
        }
    }

    private void sendResult(boolean shown) {
        if (!resultSent) {
            resultSent = true;
            SdkLog.log("Video ad " + adId + (shown ? " shown" : " not shown") + " after " + getWatchedPosition() + " ms");
            callback.resetReadyFlag(player.getState() == AdinCubePlayerState.PLAYING);
            callback.onAdResult(adData, shown);
        }
    }

    @Override
    public void release() {
        if (player.getState() == AdinCubePlayerState.PLAYING) {
            track(TrackingEvent.closeLinear);
        }
    }
}
