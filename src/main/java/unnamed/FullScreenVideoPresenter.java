/*
 * Plays a full-screen video ad by binding the MediaController registered for the ad's object id to
 * a full-screen video view. Host lifecycle calls, button taps, surface texture callbacks, audio
 * focus changes and player state changes each update a few shared flags or the stored player
 * state, then call updateVideoState. updateVideoState maps that combination to a UI state and
 * starts, pauses or stops the player. setVideoState posts each UI change to the view's thread,
 * where start, pause and end intents carrying the ad id and percent progress are broadcast. If no
 * controller exists for the id, the constructor asks the host to finish at once.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.adclient.android.sdk.nativeads.AdClientNativeFullScreenVideoView;
import com.adclient.android.sdk.util.UserAgentUtil;

import java.util.concurrent.atomic.AtomicReference;

public class FullScreenVideoPresenter extends VideoContainer implements AudioManager.OnAudioFocusChangeListener,
        TextureView.SurfaceTextureListener, MediaController.ProgressListener, PlayerListener {

    /**
     * UI-level state shown by the view. NONE is only the initial value, so the first setVideoState
     * call always posts a change.
     */
    enum VideoState {
        NONE, LOADING, BUFFERING, PAUSED, PLAYING, ENDED, FAILED_LOAD
    }

    /**
     * True between onPause and onStart. While it is set, player state changes are recorded but not
     * acted on, and updateVideoState routes toward pausing or stopping.
     */
    private boolean hostPaused;
    /**
     * Set once the audio focus and progress listeners are attached to the controller, so
     * startPlayback attaches them only once and stopPlayback detaches them only once.
     */
    private boolean focusRequested;
    /**
     * Whether the texture view's surface is usable. The player is attached to it only when this is
     * set, and stopPlayback captures a frame only when it is set.
     */
    private boolean surfaceReady;
    /**
     * Set on a full or transient audio focus loss. While true, the PREPARED, SEEKED and STARTED
     * states pause instead of playing; the play button clears it.
     */
    private boolean focusLost = false;
    /**
     * Set by the close button or by onDestroy. In the IDLE, PAUSED, ENDED and ERROR states it
     * makes updateVideoState finish the host.
     */
    private boolean closeRequested = false;
    private boolean releasePending;
    /**
     * Set when a start broadcast goes out. notifyVideoEnd sends an end broadcast only while this
     * is set and then clears it, so there is at most one end per start.
     */
    private boolean startNotified;
    @NonNull
    private final AdClientNativeFullScreenVideoView videoView;
    /**
     * compareAndSet against the value just read acts as a plain set. The exception is when another
     * thread writes between the read and the swap: that value wins and the new one is dropped.
     */
    private AtomicReference<PlayerState> playerState = new AtomicReference<>(PlayerState.IDLE);
    private VideoState videoState = VideoState.NONE;
    private final String userAgent;
    private final long adObjectId;
    private final String adData;
    private final String ctaText;
    private MediaController mediaPlayer;

    public FullScreenVideoPresenter(@NonNull Context context, @NonNull Bundle bundle, @NonNull Bundle state, @NonNull ContentHost host) {
        this(context, bundle, state, host, new AdClientNativeFullScreenVideoView(context));
    }

    /**
     * Reads the object id, media data and call-to-action text from the arguments bundle. Clearing
     * the completed flag lets a video that already played to the end start again. Registering as a
     * listener routes controller state changes into onStateChanged. When no controller exists, the
     * host is told to finish and the listener is never registered.
     */
    private FullScreenVideoPresenter(@NonNull Context context, @NonNull Bundle bundle,
                                     @NonNull Bundle state, @NonNull ContentHost host,
                                     @NonNull AdClientNativeFullScreenVideoView videoView) {
        super(context, null, host);
        this.videoView = videoView;
        this.userAgent = UserAgentUtil.getUserAgent(context, false);

        this.adObjectId = bundle.getLong("ARG_OBJECT_ID");
        this.adData = bundle.getString("ARG_DATA");
        this.ctaText = bundle.getString("ARG_CALL_TO_ACTION_TEXT");

        this.mediaPlayer = MediaController.getInstance(adObjectId);
        if (mediaPlayer == null) {
            getHost().onFinish();
            return;
        }
        mediaPlayer.setCompleted(false);
        mediaPlayer.addListener(this);
    }

    @Override
    public void onCreate(@NonNull Bundle bundle) {

    }

    /**
     * Puts the view in loading mode and wires its three controls. Play clears focusLost and the
     * completed flag, because startPlayback refuses a completed video; this lets the video replay.
     * Close acts only on the first tap and lets updateVideoState finish or stop. The
     * call-to-action sends a click broadcast carrying the ad's object id.
     */
    @Override
    public void showContent() {
        videoView.setMode(AdClientNativeFullScreenVideoView.Mode.LOADING);
        videoView.setPlayControlClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusLost = false;
                videoView.resetControls();
                mediaPlayer.setCompleted(false);
                startPlayback();
            }
        });
        videoView.setCloseControlListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closeRequested) {
                    closeRequested = true;
                    updateVideoState();
                }
            }
        });
        videoView.setCtaText(ctaText);
        videoView.setCtaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("com.adclient.android.sdk.ACTION_PERFORM_CLICK");
                i.putExtra("ARG_OBJECT_ID", adObjectId);
                if (getContext() != null) {
                    getContext().sendBroadcast(i);
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        videoView.setLayoutParams(layoutParams);
        getHost().onSetContentView(videoView);
    }

    /**
     * Returns no texture view; every surface use here goes through the one owned by videoView.
     */
    @Override
    protected TextureView createTextureView() {
        return null;
    }

    /**
     * Clears the flags set by onPause or a close and copies the controller's current state. It
     * also shows the controller's saved frame so the view is not blank before the surface returns.
     * The surface listener is registered again because stopPlayback removes it when the host
     * pauses.
     */
    @Override
    public void onStart() {
        closeRequested = false;
        hostPaused = false;
        playerState.compareAndSet(playerState.get(), mediaPlayer.getState());
        if (mediaPlayer.hasPlaceholder()) {
            videoView.setCachedVideoFrame(mediaPlayer.getPlaceholder());
        }
        videoView.setSurfaceTextureListener(this);
        // A surface that stayed alive through the pause gives no new callback, so mark it ready here.
        TextureView textureView = videoView.getTextureView();
        if (textureView != null && textureView.isAvailable()) {
            surfaceReady = true;
        }
    }

    /**
     * Unless a close is already under way, runs updateVideoState with hostPaused set, which in
     * most states shows PAUSED and stops the player.
     */
    @Override
    public void onPause() {
        hostPaused = true;
        if (!closeRequested) {
            updateVideoState();
        }
        closeRequested = false;
    }

    /**
     * Unregisters from the controller before the base class releases its references, so later
     * state changes no longer reach this presenter.
     */
    @Override
    public void releaseReferences() {
        if (mediaPlayer != null) {
            mediaPlayer.removeListener(this);
        }
        super.releaseReferences();
    }

    /**
     * The new state is stored even while the host is paused, so the first updateVideoState after
     * resuming acts on the latest value.
     */
    @Override
    public void onStateChanged(PlayerState state) {
        playerState.compareAndSet(playerState.get(), state);
        if (hostPaused) {
            return;
        }
        updateVideoState();
    }

    /**
     * Does nothing once the controller reports completion or an error. An unloaded controller is
     * loaded first. A prepared one gets the audio focus and progress listeners, then either seeks
     * back to its last position when resumable or starts playing, unless it is seeking, starting
     * or already started. The surface is attached right after play only if it is ready; otherwise
     * onSurfaceTextureAvailable attaches it.
     */
    private synchronized void startPlayback() {
        if (mediaPlayer != null && !mediaPlayer.isCompleted() && !mediaPlayer.isError()) {
            if (mediaPlayer.canLoad()) {
                mediaPlayer.load(getContext(), adData, userAgent);
            } else if (mediaPlayer.isPlayerPrepared()) {
                if (!focusRequested) {
                    focusRequested = true;
                    mediaPlayer.setAudioFocusListener(this);
                    mediaPlayer.setProgressListener(this);
                }
                if (mediaPlayer.canResume()) {
                    mediaPlayer.seekTo(mediaPlayer.getLastPosition());
                } else if (!mediaPlayer.isSeeking() &&
                        playerState.get() != PlayerState.STARTING &&
                        playerState.get() != PlayerState.STARTED) {
                    mediaPlayer.play();
                    if (surfaceReady) {
                        mediaPlayer.setVideoView(videoView.getTextureView());
                    }
                }
            }
        }
    }

    /**
     * With keepState true the player is paused, and this is skipped when it is already pausing or
     * paused. With false it is stopped. Before either, the listeners, volume and audio focus are
     * dropped, and the surface is always detached.
     */
    private synchronized  void stopPlayback(final boolean keepState) {
        if (mediaPlayer != null) {
            if (focusRequested) {
                focusRequested = false;
                mediaPlayer.setProgressListener((MediaController.ProgressListener) null);
                mediaPlayer.setVolumeEnabled(false);
                mediaPlayer.setAudioFocus(false);
                mediaPlayer.setAudioFocusListener(null);
            }
            if (surfaceReady) {
                // Capture the last played frame on the view's thread.
                videoView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The captured frame becomes the controller's placeholder, which onStart
                        // restores. It is also given to the view, even when it is null.
                        if (videoView != null) {
                            final BitmapDrawable frame;
                            if (videoView.getTextureView() != null) {
                                frame = new BitmapDrawable(videoView.getContext().getResources(),
                                        videoView.getTextureView().getBitmap());
                            } else {
                                frame = null;
                            }
                            if (mediaPlayer != null && frame != null) {
                                mediaPlayer.setPlaceholder(frame);
                            }
                            videoView.setCachedVideoFrame(frame);
                        }
                    }
                });
            }
            mediaPlayer.detachSurface();
            // Once the host is paused or closing, the surface is treated as gone and the listener
            // is removed. No surface callback then reaches the hidden view until onStart registers
            // the listener again.
            if (hostPaused || closeRequested) {
                surfaceReady = false;
                videoView.setSurfaceTextureListener(null);
            }
            if (keepState) {
                if (playerState.get() != PlayerState.PAUSING && playerState.get() != PlayerState.PAUSED)
                    mediaPlayer.pause();
            } else {
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        videoView.setOrientation(newConfig.orientation);
    }

    /**
     * Handled like the close button. In IDLE, PAUSED, ENDED and ERROR the host is finished. In
     * most other states the player is paused through stopPlayback(true). In PREPARING and SEEK,
     * closing alone changes nothing.
     */
    @Override
    public void onDestroy() {
        if (!closeRequested) {
            closeRequested = true;
            updateVideoState();
        }
    }

    /**
     * Acts only on the first availability and never while closing. If the player is already
     * prepared it is attached now; otherwise startPlayback attaches it after play. The state is
     * then re-evaluated.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (!surfaceReady && !closeRequested) {
            surfaceReady = true;
            if (mediaPlayer.isPlayerPrepared()) {
                mediaPlayer.setVideoView(videoView.getTextureView());
            }
            updateVideoState();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // nothing to do
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself. The player's
     * surface is detached here only when a release is marked pending.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (surfaceReady) {
            surfaceReady = false;
            if (releasePending) {
                releasePending = false;
                mediaPlayer.detachSurface();
            }
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // nothing to do
    }

    /**
     * Forwards playback progress from the controller to the view's progress display.
     */
    @Override
    public void onProgress(long position, long duration) {
        videoView.updateProgress(position, duration);
    }

    /**
     * A full or transient loss sets focusLost so the next update pauses. A duckable loss keeps
     * playing at 0.3 volume. A gain restores full volume. Other focus codes are ignored and
     * trigger no update.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            focusLost = true;
            updateVideoState();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            focusLost = false;
            mediaPlayer.setVolume(0.3f);
            updateVideoState();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            focusLost = false;
            mediaPlayer.setVolume(1.0f);
            updateVideoState();
        }
    }

    /**
     * Central dispatcher, called after every flag or state change. The placeholder, position and
     * duration are read once up front, so the UI change and any broadcast use the same snapshot.
     * Example: STARTED with hostPaused set and no close shows PAUSED and calls
     * stopPlayback(false), which stops the player.
     */
    private synchronized void updateVideoState() {
        if (mediaPlayer != null) {
            Drawable placeholder = mediaPlayer.getPlaceholder();
            long position = mediaPlayer.getPosition();
            long duration = mediaPlayer.getDuration();
            switch (playerState.get()) {
                // Nothing is loaded or playing. Closing finishes the host. An error shows
                // FAILED_LOAD and completion shows ENDED; this branch is the only place those UI
                // states are set. Otherwise startPlayback begins loading.
                case IDLE:
                    if (closeRequested) {
                        getHost().onFinish();
                    } else if (mediaPlayer.isError()) {
                        setVideoState(VideoState.FAILED_LOAD, placeholder, position, duration);
                        stopPlayback(false);
                    } else if (mediaPlayer.isCompleted()) {
                        setVideoState(VideoState.ENDED, placeholder, position, duration);
                        stopPlayback(false);
                    } else {
                        setVideoState(VideoState.LOADING, placeholder, position, duration);
                        startPlayback();
                    }
                    break;
                // Still preparing or seeking: only a host pause acts here, and closing alone
                // leaves the UI in LOADING.
                case PREPARING:
                case SEEK:
                    if (hostPaused) {
                        setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        stopPlayback(closeRequested);
                    } else {
                        setVideoState(VideoState.LOADING, placeholder, position, duration);
                    }
                    break;
                // Ready to play. Closing or a host pause stops through
                // stopPlayback(closeRequested). A focus loss stops the player outright. Otherwise
                // startPlayback seeks or plays.
                case PREPARED:
                case SEEKED:
                    if (closeRequested || hostPaused) {
                        setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        stopPlayback(closeRequested);
                    } else if (focusLost) {
                        setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        stopPlayback(false);
                    } else {
                        setVideoState(VideoState.LOADING, placeholder, position, duration);
                        startPlayback();
                    }
                    break;
                // Transitional states. No PAUSED UI is shown while closing, so no pause broadcast
                // goes out. While the presenter is visible, volume and audio focus follow
                // focusLost.
                case STARTING:
                case PAUSING:
                    if (closeRequested || hostPaused) {
                        if (!closeRequested) {
                            setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        }
                        stopPlayback(closeRequested);
                    } else {
                        setVideoState(VideoState.LOADING, placeholder, position, duration);
                        mediaPlayer.setVolumeEnabled(!focusLost);
                        mediaPlayer.setAudioFocus(!focusLost);
                    }
                    break;
                // The only branch that produces PLAYING, which triggers the start broadcast.
                case STARTED:
                    if (closeRequested || hostPaused) {
                        if (!closeRequested) {
                            setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        }
                        stopPlayback(closeRequested);
                    } else if (focusLost) {
                        setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        stopPlayback(closeRequested);
                    } else {
                        setVideoState(VideoState.PLAYING, placeholder, position, duration);
                        focusLost = false;
                        mediaPlayer.setVolumeEnabled(!focusLost);
                        mediaPlayer.setAudioFocus(!focusLost);
                    }
                    break;
                // A paused player resumes through startPlayback as soon as the host is visible and
                // no close is pending.
                case PAUSED:
                    if (closeRequested) {
                        getHost().onFinish();
                    } else if (hostPaused) {
                        setVideoState(VideoState.PAUSED, placeholder, position, duration);
                        stopPlayback(closeRequested);
                    } else {
                        setVideoState(VideoState.LOADING, placeholder, position, duration);
                        startPlayback();
                    }
                    break;
                // Terminal player states only finish the host or stop the player; they leave the
                // UI state unchanged.
                case ENDED:
                case ERROR:
                    if (closeRequested) {
                        getHost().onFinish();
                    } else {
                        stopPlayback(false);
                    }
                    break;
            }
        }
    }

    /**
     * Only a real change is posted, so repeated calls with the same state send no second
     * broadcast. The posted runnable reads the videoState field when it runs, not the argument.
     * Two quick changes therefore both render the later state, each with its own captured frame
     * and position.
     */
    private synchronized void setVideoState(@NonNull final VideoState state,
                              final Drawable frame,
                              final long position, final long duration) {
        if (videoState != state) {
            videoState = state;
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    switch (videoState) {
                        case LOADING:
                        case BUFFERING:
                            videoView.setMode(AdClientNativeFullScreenVideoView.Mode.LOADING);
                            if (frame != null) {
                                videoView.setCachedVideoFrame(frame);
                            }
                            break;

                        // The pause broadcast is skipped when a close is pending at the moment the
                        // runnable runs.
                        case PAUSED:
                            videoView.setMode(AdClientNativeFullScreenVideoView.Mode.PAUSED);
                            if (frame != null) {
                                videoView.setCachedVideoFrame(frame);
                            }
                            if (!closeRequested) {
                                notifyVideoPause(position, duration);
                            }
                            break;

                        case PLAYING:
                            videoView.setMode(AdClientNativeFullScreenVideoView.Mode.PLAYING);
                            notifyVideoStart(position, duration);
                            break;

                        case ENDED:
                            videoView.setMode(AdClientNativeFullScreenVideoView.Mode.FINISHED);
                            if (frame != null) {
                                videoView.setCachedVideoFrame(frame);
                            }
                            notifyVideoEnd(position, duration);
                            break;

                        // A failed load drops the surface listener and keeps the loading look.
                        case FAILED_LOAD:
                            videoView.setSurfaceTextureListener(null);
                            videoView.setMode(AdClientNativeFullScreenVideoView.Mode.LOADING);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Only a start with a positive position and duration is broadcast and sets startNotified; a
     * start at position 0 sends nothing.
     */
    private void notifyVideoStart(long position, long duration) {
        if (position > 0 && duration > 0) {
            startNotified = true;
            Intent videoStartedIntent = new Intent("com.adclient.android.sdk.ACTION_ON_VIDEO_START");
            videoStartedIntent.putExtra("ARG_OBJECT_ID", adObjectId);
            videoStartedIntent.putExtra("ARG_POSITION", duration > 0 ? //check for zero division
                    calculateProgress(position, duration) : 0);
            if (getContext() != null) {
                getContext().sendBroadcast(videoStartedIntent);
            }
        }
    }

    private void notifyVideoPause(long position, long duration) {
        if (position > 0 && duration > 0) {
            Intent videoPausedIntent = new Intent("com.adclient.android.sdk.ACTION_ON_VIDEO_PAUSE");
            videoPausedIntent.putExtra("ARG_OBJECT_ID", adObjectId);
            videoPausedIntent.putExtra("ARG_POSITION", duration > 0 ? //check for zero division
                    calculateProgress(position, duration) : 0);
            if (getContext() != null) {
                getContext().sendBroadcast(videoPausedIntent);
            }
        }
    }

    /**
     * An end is reported only after a reported start. startNotified is cleared even when position
     * or duration is zero and nothing is sent.
     */
    private void notifyVideoEnd(long position, long duration) {
        if (startNotified) {
            if (position > 0 && duration > 0) {
                Intent videoEndedIntent = new Intent("com.adclient.android.sdk.ACTION_ON_VIDEO_END");
                videoEndedIntent.putExtra("ARG_OBJECT_ID", adObjectId);
                videoEndedIntent.putExtra("ARG_POSITION", duration > 0 ? //check for zero division
                        calculateProgress(position, duration) : 0);
                if (getContext() != null) {
                    getContext().sendBroadcast(videoEndedIntent);
                }
            }
            startNotified = false;
        }
    }

    /**
     * Percent of the duration, rounded up. Example: 4500 of 10000 gives 45.0, which is 45; 1 of
     * 10000 gives 0.01, rounded up to 1. A position past the duration yields more than 100.
     */
    private int calculateProgress(long position, long duration) {
        return (int) (Math.ceil(position / (float) duration * 100));
    }

}
