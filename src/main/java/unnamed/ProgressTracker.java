/*
 * A main-thread handler polls the player every 250 ms from construction until release. Each poll
 * that finds the player PLAYING reads the position, raises maxPosition and may make the ad view
 * closable. Such a poll also notifies the listener if one is set. The start callback fires once,
 * on the first playing poll after a listener is set, and progress follows on that poll and on
 * every later playing poll.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.adincube.sdk.layout.AdLayout;

/**
 * Follows the playback position every 250 ms: tells the listener when playback starts and as it
 * goes on, keeps the furthest position reached, and shows the close button once a skippable
 * video passes its skip offset.
 */
public class ProgressTracker implements Releasable {
    private static final long INTERVAL_MS = 250;

    public interface Listener {
        void onPlaybackStarted();

        void onVideoProgress();
    }

    private final AdinCubeVideoPlayer player;
    private final AdLayout adView;
    private final long skipOffset;
    /**
     * Bound to the main looper, so every tick runs on the UI thread whatever thread built the
     * tracker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean started;
    /**
     * Package-private so other classes in the package can read it; it never decreases, because of
     * Math.max below.
     */
    long maxPosition;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            // The runnable reposts itself after each update, which keeps the loop going until
            // release removes it.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public ProgressTracker(AdinCubeVideoPlayer player, AdLayout adView, long skipOffset) {
        this.player = player;
        this.adView = adView;
        this.skipOffset = skipOffset;
        // A skippable video starts unclosable; with an offset of zero or less, the view's closable
        // state is left as it is.
        if (skipOffset > 0) {
            adView.setClosable(false);
        }
        handler.postDelayed(tick, INTERVAL_MS);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    void update() {
        if (player.getState() != AdinCubePlayerState.PLAYING) {
            return;
        }
        long position = player.getCurrentPosition();
        maxPosition = Math.max(maxPosition, position);
        // With skipOffset 5000, a poll at position 5100 makes the view closable, so it can lag up
        // to one 250 ms interval; later polls repeat the call.
        if (skipOffset > 0 && position >= skipOffset) {
            adView.setClosable(true);
        }
        if (listener != null) {
            if (!started) {
                started = true;
                listener.onPlaybackStarted();
            }
            listener.onVideoProgress();
        }
    }

    @Override
    public void release() {
        handler.removeCallbacks(tick);
    }
}
