/*
 * Base class for video player implementations, holding the shared playback settings and the
 * current state. It implements PlayerListener so that state changes reported through
 * onStateChanged are stored and then relayed to the listener given to setListener.
 */
package unnamed;

import android.view.Surface;

public abstract class VideoPlayer implements PlayerListener {

    String dataSource;
    protected Surface surface;
    boolean looping;
    float volume;
    protected long playbackPosition = -1;
    boolean completed;
    private PlayerState state = PlayerState.IDLE;
    private PlayerListener listener;

    VideoPlayer() {
    }

    /**
     * Preparing is refused once playback has completed, or while a prepare is under way or already
     * done; any other state allows it.
     */
    boolean canPrepare() {
        return !completed &&
                (state != PlayerState.PREPARING && state != PlayerState.PREPARED);
    }

    boolean isCompleted() {
        return completed;
    }

    public abstract void setVolume(float vol);

    public abstract void seekTo(long position);

    public abstract void setDataSource(String dataSource, String userAgent);

    public abstract void setSurface(Surface surface);

    /**
     * Stores the flag before calling applyLooping so that the subclass reads the new value.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        applyLooping();
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void reset();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void pause();

    public abstract void applyLooping();

    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(PlayerState state) {
        synchronized (this.state) {
            this.state = state;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    public PlayerState getState() {
        return state;
    }

}
