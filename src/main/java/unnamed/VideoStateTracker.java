/*
 * Keeps boolean flags describing a video's playback, updated by the player callbacks and read
 * through the is methods; subclasses supply onClick. Each callback rewrites most flags at once, so
 * the latest event decides the state rather than a mix of earlier ones. The fullscreen flag is
 * kept separate and changes only through the fullscreen callbacks and reset.
 */
package unnamed;

/**
 * Tracks video state.
 */
public abstract class VideoStateTracker implements VideoStateCallback {

    private boolean loading;
    private boolean started;
    private boolean playing;
    private boolean paused;
    private boolean replaying;
    private boolean completed;
    private boolean failed;
    private boolean fullscreen;

    protected VideoStateTracker() {
    }

    /**
     * The ad's media view or its call to action was tapped.
     */
    public abstract void onClick();

    public void reset() {
        loading = false;
        started = false;
        playing = false;
        paused = false;
        replaying = false;
        completed = false;
        failed = false;
        fullscreen = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Both isPlaying and isCompleted also require started, so they read false after onError or
     * prepare.
     */
    public boolean isPlaying() {
        return started && playing;
    }

    public boolean isReplaying() {
        return replaying;
    }

    public boolean isCompleted() {
        return started && completed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Marks loading and clears every other flag except fullscreen, which only reset clears.
     */
    public void prepare() {
        loading = true;
        started = false;
        playing = false;
        paused = false;
        replaying = false;
        completed = false;
        failed = false;
    }

    @Override
    public void onVideoStart() {
        loading = false;
        started = true;
        playing = true;
        paused = false;
        replaying = false;
        completed = false;
        failed = false;
    }

    /**
     * A play that follows a pause counts as a replay. replaying stays set through later pauses
     * until onVideoStart, onVideoCompleted or onError clears it.
     */
    @Override
    public void onVideoPlay() {
        if (paused) {
            replaying = true;
        }
        loading = false;
        started = true;
        playing = true;
        paused = false;
        completed = false;
        failed = false;
    }

    /**
     * The position is ignored here and in onPauseAt; both defer to the plain callbacks.
     */
    public void onPlayAt(int position) {
        onVideoPlay();
    }

    @Override
    public void onVideoPause() {
        loading = false;
        started = true;
        playing = false;
        paused = true;
        completed = false;
        failed = false;
    }

    public void onPauseAt(int position) {
        onVideoPause();
    }

    @Override
    public void onVideoCompleted() {
        loading = false;
        started = true;
        playing = false;
        paused = false;
        replaying = false;
        completed = true;
        failed = false;
    }

    @Override
    public void onEnterFullscreen() {
        fullscreen = true;
    }

    @Override
    public void onExitFullscreen() {
        fullscreen = false;
    }

    /**
     * An error clears started, so nothing reads as playing or completed until a new start.
     */
    @Override
    public void onError() {
        loading = false;
        started = false;
        playing = false;
        paused = false ;
        replaying = false;
        completed = false;
        failed = true;
    }

}
