/*
 * Adapts android.media.MediaPlayer to VideoPlayer, reporting each step as a PlayerState through
 * onStateChanged. setDataSource must succeed first, since it alone sets the completed flag that
 * start, reset, seekTo, volume and position reads all check. playbackPosition holds the duration
 * read after preparing and returns to -1 on release. prepare() releases the native player and
 * returns to IDLE.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.Surface;

import com.adclient.android.sdk.util.AdClientLog;

/**
 * Video player backed by {@link MediaPlayer}.
 */
class MediaPlayerWrapper extends VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

	private MediaPlayer mediaPlayer;

	@Override
	public void setDataSource(String dataSource, String userAgent) {
		// PREPARING is reported before validation, so an empty source goes PREPARING then ERROR.
		onStateChanged(PlayerState.PREPARING);
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [prepare]");
		// Null, empty or whitespace-only sources such as " " fail without creating a MediaPlayer.
		if (dataSource == null || dataSource.trim().length() == 0) {
			completed = false;
			onStateChanged(PlayerState.ERROR);
			return;
		}
		this.dataSource = dataSource;
		completed = false;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setDataSource(this.dataSource);
			mediaPlayer.setLooping(false);
			// MediaPlayer.prepare() is synchronous and blocks this thread; any exception leads to
			// ERROR with completed left false.
			mediaPlayer.prepare();
			if (getState() != PlayerState.IDLE && getState() != PlayerState.ERROR) {
				// The duration in millis is stored for getDuration, and the volume set earlier is
				// applied now that the player exists.
				playbackPosition = mediaPlayer.getDuration();
				mediaPlayer.setVolume(volume, volume);
			}
			completed = true;
			onStateChanged(PlayerState.PREPARED);
		} catch (Exception e) {
			AdClientLog.d("AdClientSDK", e.getMessage(), e);
			onStateChanged(PlayerState.ERROR);
		}
	}

	@Override
	public void prepare() {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [release]");
		// Clearing the flag and duration makes start, seek and position reads no-ops until
		// setDataSource runs again.
		completed = false;
		playbackPosition = -1;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		onStateChanged(PlayerState.IDLE);
	}

	@Override
	public void start() {
		if (mediaPlayer == null || !completed) {
			return;
		}
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [play]");
		try {
			// From ENDED this only seeks to 0; playback resumes on a later start once the state is
			// SEEKED.
			if (getState() == PlayerState.ENDED) {
				seekTo(0);
			} else if (getState() == PlayerState.IDLE || getState() == PlayerState.PREPARING || getState() == PlayerState.ERROR) {
				onStateChanged(PlayerState.ERROR);
			} else {
				onStateChanged(PlayerState.STARTING);
				mediaPlayer.start();
				// setSurface forwards only while STARTED, so a surface stored earlier is attached
				// here.
				if (surface != null) {
					mediaPlayer.setSurface(surface);
				}
				onStateChanged(PlayerState.STARTED);
			}
		} catch (Exception e) {
			AdClientLog.d("AdClientSDK", e.getMessage(), e);
			onStateChanged(PlayerState.ERROR);
		}
	}

	@Override
	public void reset() {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [pause]");
		try {
			// Pausing is skipped silently in IDLE, PREPARING, PREPARED or ERROR, or before
			// preparation.
			if (mediaPlayer != null && completed
				&& (getState() != PlayerState.IDLE && getState() != PlayerState.PREPARING && getState() != PlayerState.PREPARED
				&& getState() != PlayerState.ERROR)) {
				onStateChanged(PlayerState.PAUSING);
				mediaPlayer.pause();
				onStateChanged(PlayerState.PAUSED);
			}
		} catch (Exception e) {
			AdClientLog.d("AdClientSDK", e.getMessage(), e);
			onStateChanged(PlayerState.ERROR);
		}
	}

	@Override
	public void seekTo(long position) {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [seekTo]");
		try {
			// Unlike reset, a seek in a wrong state reports ERROR; the position is cast to int,
			// and SEEKED follows from onSeekComplete.
			if (mediaPlayer != null && isCompleted()
				&& (getState() != PlayerState.IDLE && getState() != PlayerState.PREPARING && getState() != PlayerState.ERROR)) {
				onStateChanged(PlayerState.SEEK);
				mediaPlayer.seekTo((int) position);
			} else {
				onStateChanged(PlayerState.ERROR);
			}
		} catch (Exception e) {
			AdClientLog.d("AdClientSDK", e.getMessage(), e);
			onStateChanged(PlayerState.ERROR);
		}
	}

	@Override
	public long getCurrentPosition() {
		// Returns 0 rather than -1 when no position is available.
		return mediaPlayer != null && completed && getState() != PlayerState.ERROR
			   ? mediaPlayer.getCurrentPosition()
			   : 0;
	}

	@Override
	public long getDuration() {
		return playbackPosition;
	}

	@Override
	public void setSurface(Surface surface) {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [setSurface]");
		this.surface = surface;
		if (mediaPlayer != null && isCompleted() && getState() == PlayerState.STARTED) {
			mediaPlayer.setSurface(surface);
		}
	}

	@Override
	public void pause() {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [removeSurface]");
		if (mediaPlayer != null && isCompleted()) {
			// The stored surface is also dropped, so a later start attaches none.
			mediaPlayer.setDisplay(null);
		}
		surface = null;
	}

	@Override
	public void applyLooping() {
		setVolume(looping ? 1 : 0);
	}

	@Override
	public void setVolume(float value) {
		// Unchanged values and values outside [0,1] are ignored; NaN fails both comparisons and is
		// rejected.
		if (volume == value || !(value >= 0 && value <= 1)) {
			return;
		}
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [setAudio] vol: " + value);
		volume = value;
		// Before preparation only the field changes; setDataSource applies it afterwards.
		if (mediaPlayer != null && isCompleted() && getState() != PlayerState.ERROR) {
			mediaPlayer.setVolume(volume, volume);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [onCompletion]");
		// Completion before the completed flag is set counts as an error.
		if (completed) {
			onStateChanged(PlayerState.ENDED);
		} else {
			onStateChanged(PlayerState.ERROR);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [onError]");
		onStateChanged(PlayerState.ERROR);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return true;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		AdClientLog.d("AdClientSDK", "{MediaPlayerWrapper} [onSeekCompl]");
		if (getState() != PlayerState.ENDED) {
			onStateChanged(PlayerState.SEEKED);
		} else {
			onStateChanged(PlayerState.ERROR);
		}
	}
}
