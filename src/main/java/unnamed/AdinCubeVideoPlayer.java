/*
 * Wraps one MediaPlayer and keeps its own state field, as MediaPlayer exposes none, so each method
 * can tell which MediaPlayer calls are legal. The prepared, completion and error callbacks move
 * that state to READY, COMPLETED or ERROR and forward to the single optional Listener. The paused
 * flag keeps the caller's choice apart from the state, so a pause made before preparation still
 * blocks the auto-play in onPrepared. A seek asked for before preparation waits in pendingSeek and
 * is applied once prepared. Release runs only once; later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The video player of the AdinCube video ads, over android.media.MediaPlayer. It prepares as soon
 * as it has a data source and plays once prepared unless paused.
 */
public class AdinCubeVideoPlayer implements Releasable {

    public interface Listener {
        void onPlayerReady(AdinCubeVideoPlayer player);

        void onVideoError(AdinCubeVideoPlayer player, PlayerError playerError);

        void onVideoEnded(AdinCubeVideoPlayer player);
    }

    private final Context context;
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private AdinCubePlayerState state = AdinCubePlayerState.IDLE;
    private Listener listener;
    private boolean paused;
    /**
     * -1 means no seek is waiting; any other value is a position in ms to apply once prepared.
     */
    private long pendingSeek = -1;

    AdinCubeVideoPlayer(Context context, VideoPlayerConfig config) {
        this.context = context;
        setMuted(config.startMuted);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = AdinCubePlayerState.READY;
                // Seeking before the listener runs and before play() makes playback start at the
                // restored position, not at 0.
                if (pendingSeek >= 0) {
                    mediaPlayer.seekTo((int) pendingSeek);
                    pendingSeek = -1;
                }
                if (listener != null) {
                    listener.onPlayerReady(AdinCubeVideoPlayer.this);
                }
                // A pause() made while preparing leaves the player at READY; a later resume() then
                // starts it.
                if (!paused) {
                    play();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = AdinCubePlayerState.COMPLETED;
                if (listener != null) {
                    listener.onVideoEnded(AdinCubeVideoPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(what, extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion and report a false end.
                return true;
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(Uri uri) {
        try {
            mediaPlayer.setDataSource(context, uri);
            state = AdinCubePlayerState.PREPARING;
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            SdkLog.error("AdinCubeVideoPlayer.setDataSource", e);
            // A failed data source is reported through the same listener path as a playback error,
            // with generic unknown and I/O codes.
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void fail(int what, int extra) {
        // The error keeps the state and position from before the failure, so both are read before
        // the state becomes ERROR.
        PlayerError error = new PlayerError(state, getCurrentPosition(), what, extra);
        state = AdinCubePlayerState.ERROR;
        if (listener != null) {
            listener.onVideoError(this, error);
        }
    }

    public void setDisplay(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                // The surface can come after release, and setDisplay on a released MediaPlayer
                // throws IllegalStateException.
                if (state != AdinCubePlayerState.RELEASED) {
                    mediaPlayer.setDisplay(h);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
            }
        });
        // surfaceCreated does not fire for a surface that already exists, so one that is already
        // valid is attached here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void seekTo(Long position) {
        if (isPrepared()) {
            // The position is in ms and cut to an int, as MediaPlayer.seekTo takes.
            mediaPlayer.seekTo(position.intValue());
        } else {
            pendingSeek = position;
        }
    }

    private boolean isPrepared() {
        return state == AdinCubePlayerState.READY || state == AdinCubePlayerState.PLAYING
                || state == AdinCubePlayerState.PAUSED || state == AdinCubePlayerState.COMPLETED;
    }

    private void play() {
        mediaPlayer.start();
        state = AdinCubePlayerState.PLAYING;
    }

    public void resume() {
        paused = false;
        if (state == AdinCubePlayerState.READY || state == AdinCubePlayerState.PAUSED) {
            play();
        }
    }

    public void pause() {
        paused = true;
        if (state == AdinCubePlayerState.PLAYING) {
            mediaPlayer.pause();
            state = AdinCubePlayerState.PAUSED;
        }
    }

    public void setMuted(boolean muted) {
        float volume = muted ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    public long getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        // Before preparation this reports the waiting seek: 5000 when pendingSeek is 5000, and 0
        // when it is -1.
        return Math.max(pendingSeek, 0);
    }

    public AdinCubePlayerState getState() {
        return state;
    }

    @Override
    public void release() {
        if (state != AdinCubePlayerState.RELEASED) {
            state = AdinCubePlayerState.RELEASED;
            mediaPlayer.release();
        }
    }
}
