/*
 * Builds a video ad from VAST-style ad data by choosing its media file, giving the base class the
 * media URI, duration and skip offset, and sending tracking events as playback goes on. The media
 * file is looked up once and cached in currentAd, which most later calls read directly.
 * setupPlayer builds the VastEventReporter and VideoSession from any saved flags, and the click,
 * volume, close, end, error and result callbacks each send their events through that reporter and
 * the ad tracker.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;

import java.io.File;

@SuppressLint("NewApi")
public final class VideoAd extends VideoAdBase implements VideoPlayerUIContainer.ClickListener, VideoControls.Listener {

    /**
     * Filled lazily by getMediaFile; getDuration, getSkipOffset and the callbacks read this field
     * directly, so getMediaFile must run before them.
     */
    private MediaFile currentAd = null;
    /**
     * Built in setupPlayer, so every callback that reports events assumes setupPlayer has already
     * run.
     */
    private VastEventReporter eventReporter = null;
    private VideoSession videoSession = null;

    // ---------------------------------------------------------------------------------------------

    @Override
    public final MediaFile getMediaFile() {
        // The lookup runs once; a null result is looked up again on the next call.
        if (this.currentAd == null) {
            this.currentAd = MediaFiles.find(this.adData, MediaFileKind.MEDIA);
        }
        return this.currentAd;
    }

    @Override
    public final String getAdId() {
        return this.adData.id;
    }

    @Override
    public final Uri getMediaUri() {

        MediaFile mediaFile = this.getMediaFile();

        // A cached file is played from the app's private file storage instead of the network URL.
        if (mediaFile.isCached()) {

            File storageDir = ContextValidator.getContext().getFileStreamPath(CacheFiles.getFileName(mediaFile));
            return Uri.parse("file://" + storageDir.getAbsolutePath());
        }

        return Uri.parse(mediaFile.getUrl());
    }

    @Override
    public final Uri getVideoUri() {
        return MediaUris.fromMediaFile(this.getMediaFile());
    }

    /**
     * Reads currentAd without calling getMediaFile, so it relies on the media file having been
     * resolved already.
     */
    @Override
    public final long getDuration() {
        return MediaFileUtils.getDuration(this.currentAd);
    }

    /**
     * The skip offset comes from the "so" attribute or from adData.skipOffset, parsed against the
     * media duration, and is returned in milliseconds.
     */
    @Override
    public final long getSkipOffset() {
        String[] candidates = {this.currentAd.getAttribute("so"), this.adData.skipOffset};
        String value = null;
        // The last non-null candidate wins, so adData.skipOffset overrides the "so" attribute when
        // both are set; with only "so" set, that value is used.
        for (String candidate : candidates) {
            if (candidate != null) {
                value = candidate;
            }
        }

        if (value != null) {
            TimeOffset skipValue = TimeOffset.parse(value, MediaFileUtils.getDuration(this.currentAd));
            return skipValue.millis;
        }

        // With neither source set, the offset is 0.
        return 0l;
    }

    /**
     * Registers this ad for surface clicks once the base class has built the container.
     */
    @Override
    public final void createUiContainer(Context context, AdData eventListener) {
        super.createUiContainer(context, eventListener);
        this.uiContainer.listeners.add(this);
    }

    /**
     * Restores the reporter flags and tracker position from a saved bundle, then builds the
     * VideoSession; a session failure is reported and returns false, so onCreateView skips loading
     * the video.
     */
    @Override
    public final boolean setupPlayer(Context context, Bundle savedInstanceState) {

        boolean success = super.setupPlayer(context, savedInstanceState);

        this.controls.listeners.add(this);

        Long trackerPosition = null;
        boolean impressionFired = false;
        boolean completeFired = false;
        // Bundle.getLong returns 0 for a missing key, so trackerPosition is non-null whenever a
        // bundle is given.
        if (savedInstanceState != null) {
            trackerPosition = savedInstanceState.getLong("p");
            impressionFired = savedInstanceState.getBoolean("it");
            completeFired = savedInstanceState.getBoolean("c");
        }

        this.eventReporter = new VastEventReporter(impressionFired, completeFired);
        try {
            this.videoSession = new VideoSession(this.videoPlayer, this.adTracker, this.eventReporter, this.getMediaFile(), trackerPosition);
        } catch (VideoSessionException e) {

            // we report the error:
            this.eventReporter.trackError(this.getMediaFile(), e.error, null);

            // we stop here:
            return false;
        }

        return success;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View v) {
        // The click sound plays even when the click guard then ignores the click.
        v.playSoundEffect(SoundEffectConstants.CLICK);

        if (!this.clickGuard.isEnabled()) {
            return;
        }

        // Only a click that the guard accepts sends the "ct" tracking event and opens the
        // click-through.
        if (this.clickGuard.tryClick()) {
            this.clickGuard.onClickStart();

            // we send the click event:
            this.eventReporter.sendEvent(
                "Click",
                this.currentAd.getTrackingUrls("ct"),
                this.currentAd, this.videoPlayer.getCurrentPosition()
            );

            try {

                // The "c" attribute is the click-through target, opened with a VIEW intent; any
                // failure, such as no activity handling it, is swallowed.
                final Uri playVideoUri = Uri.parse(this.getMediaFile().getAttribute("c"));
                final Intent intent = new Intent("android.intent.action.VIEW", playVideoUri);
                this.context.startActivity(intent);

            } catch (Exception e) {
                // no fall back
            }

            // Reached whether or not the intent started, because the catch block swallows the
            // error.
            this.clickGuard.onClickEnd();
        }

    }

    @Override
    public final void onVolumeChanged(boolean isChannelMuted, boolean oldValue) {
        // An event is tracked only when oldValue is false; then isChannelMuted picks mute when
        // true and unmute when false.
        if (!oldValue) {
            TrackingEvent libEvent = TrackingEvent.mute;
            if (!isChannelMuted) {
                libEvent = TrackingEvent.unmute;
            }

            this.eventReporter.track(this.currentAd, libEvent, this.videoPlayer.getCurrentPosition());
        }
    }

    /**
     * A close that the VideoCloseHandler has not already handled is reported as either a skip or a
     * linear close.
     */
    @Override
    protected final void onCloseRequested() {
        super.onCloseRequested();

        if (this.mediaController != null && !this.mediaController.isHandled()) {
            AdinCubeVideoPlayer player = this.videoPlayer;
            MediaFile mediaFile = this.currentAd;
            // For example, with a skip offset of 5000 ms, closing while playing at 5200 ms reports
            // skip, while closing at 4000 ms or while paused reports closeLinear.
            long skipOffset = this.getSkipOffset();
            // a skip is a close of a skippable video that is playing past its skip offset:
            if ((mediaFile.getAttribute("so") != null || this.adData.skipOffset != null) && player.getState() == AdinCubePlayerState.PLAYING && player.getCurrentPosition() > skipOffset) {
                this.eventReporter.track(this.currentAd, TrackingEvent.skip, this.videoPlayer.getCurrentPosition());

                // notify the tracker:
                this.adTracker.track(TrackingEvent.skip);
            } else {
                this.eventReporter.track(this.currentAd, TrackingEvent.closeLinear, this.videoPlayer.getCurrentPosition());

                // notify the tracker:
                this.adTracker.track(TrackingEvent.closeLinear);
            }

        }
    }

    @Override
    public final void onVideoEnded(AdinCubeVideoPlayer player) {
        super.onVideoEnded(player);

        // we send the complete event:
        this.eventReporter.track(this.getMediaFile(), TrackingEvent.complete, player.getCurrentPosition());

        // notify the tracker:
        this.adTracker.track(TrackingEvent.complete);

        // With a "c" click-through present the ad stays open after completion, so the user can
        // still tap through.
        if (this.getMediaFile().getAttribute("c") == null) {
            // without a click-through url, the ad is closed:
            this.close();
        }

    }

    /**
     * Sends a display error only for a failure that comes before the player completes and before
     * the minimum played share.
     */
    @Override
    public final void onVideoError(AdinCubeVideoPlayer player, PlayerError playerError) {
        super.onVideoError(player, playerError);

        boolean playerCompleted = playerError.state == AdinCubePlayerState.COMPLETED;
        // For example, with a 30000 ms duration and minPlayedRatio 0.5 the threshold is 15000 ms:
        // an error at 10000 ms is reported, one at 20000 ms is not.
        boolean playerClosed = playerError.position < this.adConfig.minPlayedRatio * MediaFileUtils.getDuration(this.currentAd);

        if (!playerCompleted && playerClosed) {

            // we build an "Problem displaying media file" error:
            VastError error = VastError.PROBLEM_DISPLAYING_MEDIA_FILE;

            // we notify the eventReporter:
            this.eventReporter.trackError(this.currentAd, error, player.getCurrentPosition());
        }
    }

    @Override
    public final void onAdResult(AdData eventListener, Boolean show) {

        // we send the impression event once:
        VastEventReporter reporter = this.eventReporter;
        MediaFile mediaFile = this.getMediaFile();
        // impressionSent is restored from the "it" key, so a recreated view does not send the
        // impression twice.
        if (!reporter.impressionSent) {
            reporter.impressionSent = true;
            reporter.sendEvent("Impression", mediaFile.getTrackingUrls("i"), mediaFile, null);
        }

        // notify the result to the upper layers:
        super.onAdResult(eventListener, show);
    }

    /**
     * Adds the impression flag to the keys the base class saves.
     */
    @Override
    public final void saveState(Bundle outState) {
        super.saveState(outState);

        // we save the video session status
        outState.putBoolean("it", this.eventReporter.impressionSent);
    }
}
