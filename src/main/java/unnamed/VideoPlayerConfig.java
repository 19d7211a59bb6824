package unnamed;

/**
 * How the video player starts: muted or not.
 */
public class VideoPlayerConfig {
    final boolean startMuted;

    public VideoPlayerConfig(AdData.Config adConfig) {
        this.startMuted = adConfig.startMuted;
    }
}
