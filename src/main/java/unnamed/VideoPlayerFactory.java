package unnamed;

import android.content.Context;

/**
 * Makes the video players of the AdinCube video ads.
 */
public class VideoPlayerFactory {
    private final VideoPlayerConfig config;

    public VideoPlayerFactory(VideoPlayerConfig config) {
        this.config = config;
    }

    public AdinCubeVideoPlayer create(Context context) {
        return new AdinCubeVideoPlayer(context, config);
    }
}
