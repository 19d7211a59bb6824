/*
 * Runs a full-screen video ad: it builds the surface container, player, controls, progress
 * tracker, close handler and ad tracker, then wires them to one another. onCreateView builds the
 * UI container, asks the subclass-overridable setupPlayer to build the player, restores the saved
 * playback state and adds a close-button overlay. saveState and restoreState keep the mute flag,
 * completion, current position and the furthest position reached under the keys "m", "c", "p" and
 * "mp". Player callbacks make the ad closable when the video ends or fails.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.adincube.sdk.layout.AdLayout;

@TargetApi(14)
public abstract class VideoAdBase extends FullScreenAd implements ProgressTracker.Listener, FullScreenAd.Callback, AdinCubeVideoPlayer.Listener {

    protected VideoPlayerUIContainer uiContainer = null;
    protected AdinCubeVideoPlayer videoPlayer = null;
    protected VideoControls controls = null;
    private ProgressTracker progressTracker = null;
    protected AdinCubeAdTracker adTracker = null;
    protected VideoCloseHandler mediaController = null;
    /**
     * Furthest playback position seen; it only ever grows in saveState and is handed to the
     * AdinCubeAdTracker.
     */
    private long mediaPosition = 0l;

    protected abstract long getDuration();

    protected abstract long getSkipOffset();

    protected abstract String getAdId();

    protected abstract Uri getMediaUri();

    protected abstract MediaFile getMediaFile();

    /**
     * Defaults to the media URI; subclasses may return a different URI for error reports.
     */
    protected Uri getVideoUri() {
        return this.getMediaUri();
    }

    @Override
    public final void resetReadyFlag(boolean isPlaying) {
        // Clears the ready flag whatever isPlaying says.
        this.ready = false;
    }

    @Override
    public final AdLayout getAdInfo() {
        AdLayout adInfo = super.getAdInfo();
        MediaFile mediaFile = this.getMediaFile();
        // The ratio is width over height as a double, for example 1280 / 720 ≈ 1.78; with no media
        // file it is null.
        adInfo.setAspectRatio(mediaFile != null ? Double.valueOf((double) MediaFileUtils.getWidth(mediaFile) / MediaFileUtils.getHeight(mediaFile)) : null);
        return adInfo;
    }

    @Override
    public final View onCreateView(Activity activity, Bundle savedInstanceState, AdData eventListener, AdScreenListener innerListener) {
        // createContentView reads uiContainer, so the container is built before the superclass
        // view.
        this.createUiContainer(activity, eventListener);
        View view = super.onCreateView(activity, savedInstanceState, eventListener, innerListener);

        // When setupPlayer fails, no data source is set and the mute state is not applied, but the
        // overlay is still added.
        if (this.setupPlayer(activity, savedInstanceState)) {
            boolean isCompleted = false;
            boolean isMuted = this.adConfig.startMuted;
            Long position = null;
            if (savedInstanceState != null) {
                isCompleted = savedInstanceState.getBoolean("c");
                // A saved mute flag overrides the configured startMuted.
                isMuted = savedInstanceState.getBoolean("m");
                position = savedInstanceState.getLong("p");
            }

            if (!isCompleted) { // only if the restored state does not say the video is already completed
                this.videoPlayer.setDataSource(this.getMediaUri());

                if (position != null) {
                    // getLong gives 0 for a missing "p", so any restored bundle seeks, at worst to
                    // the start.
                    this.videoPlayer.seekTo(position);
                }
            }

            this.controls.setMuted(isMuted, true);
        }

        AdLayout videoContainer = this.adView;

        // Add the control button:
        RelativeLayout adsPlayerOverlayLayout = new RelativeLayout(this.uiContainer.context);

        // The button is optional; without one the overlay layout is added empty.
        ImageButton closeBtn = this.controls.getButton();
        if (closeBtn != null) {
            RelativeLayout.LayoutParams closeBtnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adsPlayerOverlayLayout.addView(closeBtn, closeBtnLayoutParams);
        }

        // Add the overlay layout to the ad layout:
        videoContainer.addView(adsPlayerOverlayLayout, 1);

        return view;
    }

    protected void createUiContainer(Context context, AdData eventListener) {
        this.uiContainer = new VideoPlayerUIContainer(context, eventListener);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // "mp" takes effect only if it is restored before setupPlayer, which hands it to the
        // AdinCubeAdTracker.
        this.mediaPosition = savedInstanceState.getLong("mp");
        // A video saved as completed is not played again.
        if (savedInstanceState.getBoolean("c")) {
            this.setPlaying(false);
        }
    }

    /**
     * Builds the playback objects in dependency order: the tracker needs the player, progress
     * tracker, duration and restored mediaPosition, and the surface is attached last.
     */
    protected boolean setupPlayer(Context context, Bundle savedInstanceState) {
        this.videoPlayer = new VideoPlayerFactory(new VideoPlayerConfig(this.adConfig)).create(context);

        this.controls = new VideoControls(context, this.videoPlayer);

        this.progressTracker = new ProgressTracker(this.videoPlayer, this.adView, this.getSkipOffset());

        this.mediaController = new VideoCloseHandler(this.videoPlayer, this.adView, this.adConfig.closeSettings);

        this.adTracker = new AdinCubeAdTracker(this.videoPlayer, this.progressTracker, this.adData, this.getAdId(), this.getDuration(), this.mediaPosition, this);

        this.videoPlayer.setListener(this);
        this.progressTracker.setListener(this);
        this.videoPlayer.setDisplay(this.uiContainer.getSurfaceView());
        // Subclasses can return false to stop onCreateView from loading the video.
        return true;
    }

    @Override
    public final View createContentView() {
        return this.uiContainer.getSurfaceView();
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onResume() {
        super.onResume();

        this.videoPlayer.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        this.videoPlayer.pause();
    }

    @Override
    public void saveState(Bundle outState) {
        // For example, with mediaPosition at 8000 ms and the player back at 3000 ms, "p" is 3000
        // and "mp" stays 8000.
        long r = this.videoPlayer.getCurrentPosition();
        if (r > this.mediaPosition) {
            this.mediaPosition = r;
        }

        outState.putBoolean("m", this.controls.muted);
        outState.putBoolean("c", this.videoPlayer.getState() == AdinCubePlayerState.COMPLETED);
        outState.putLong("p", r);
        outState.putLong("mp", this.mediaPosition);
    }

    @Override
    public final void onDestroy() {
        // Releases the tracker and player before the progress tracker and surface that they use.
        this.adTracker.release();
        this.videoPlayer.release();
        this.progressTracker.release();
        this.uiContainer.release();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void onPlayerReady(AdinCubeVideoPlayer player) {
    }

    @Override
    public void onVideoError(AdinCubeVideoPlayer player, PlayerError playerError) {

        // A failed video can always be closed.
        this.adView.setClosable(true);

        if (this.adOptions.reportErrors) {
            ErrorReporter.reportPlayerError(playerError, this.getVideoUri(), AdinCubeAdType.INTERSTITIAL, null, null);
        }
    }

    @Override
    public final void onPlaybackStarted() {
    }

    @Override
    public void onVideoEnded(AdinCubeVideoPlayer player) {

        // A finished video can always be closed.
        this.adView.setClosable(true);
    }

    @Override
    public final void onVideoProgress() {

    }

    @Override
    public void onAdResult(AdData eventListener, Boolean show) {

        // notify the result to the upper layers:
        this.adListener.onResult(eventListener, show);
    }
}
