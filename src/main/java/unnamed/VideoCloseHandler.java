package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.adincube.sdk.layout.AdLayout;

/**
 * Makes sure a video ad can be left: after closeSettings ms (if set) its close button shows
 * whatever the video does. A close after the video ended or failed is already accounted for.
 */
public class VideoCloseHandler {
    private final AdinCubeVideoPlayer player;

    public VideoCloseHandler(AdinCubeVideoPlayer player, final AdLayout adView, Long closeSettings) {
        this.player = player;
        if (closeSettings != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    adView.setClosable(true);
                }
            }, closeSettings);
        }
    }

    public boolean isHandled() {
        AdinCubePlayerState state = player.getState();
        return state == AdinCubePlayerState.COMPLETED || state == AdinCubePlayerState.ERROR;
    }
}
