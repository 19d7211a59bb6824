package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.TextureView;

import com.adclient.android.sdk.Configuration;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Controls a video player and forwards its state and progress to listeners.
 */
public class MediaController implements AudioManager.OnAudioFocusChangeListener, PlayerListener {

	public interface ProgressListener {
		void onProgress(long position, long duration);
	}

	/**
	 * Cache of controllers by id.
	 */
	private static final ConcurrentHashMap<Long, MediaController> instances = new ConcurrentHashMap<>();

	private MessageDispatcher commandQueue;

	private long id;

	private VideoPlayer player;
	/**
	 * Informed of player's state changes.
	 */
	private CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
	private ProgressListener progressListener;
	private AudioFocusRequest focusRequest;
	private AudioManager.OnAudioFocusChangeListener audioFocusListener;
	private AudioManager audioManager;
	/**
	 * True if an audio focus has been granted for this application
	 */
	private boolean audioFocusGranted = false;
	/**
	 * True if an audio focus has been requested by this application
	 */
	private boolean audioFocusRequested;

	private String url;
	private boolean completed;
	private boolean stopped;
	private boolean error;
	private boolean volumeEnabled;
	private long lastPosition = 0;
	private PlayerState state = PlayerState.IDLE;
	private Drawable placeholder;
	private Surface surface;
	private ProgressTicker progressTicker;

	/*********************************STATIC METHODS**********************************/

	/**
	 * Returns the controller for the given id, creating it on the first call.
	 *
	 * @param id - the caller's id.
	 */
	public static MediaController getInstance(long id) {
		// The lock makes get-or-create atomic, so callers with the same id share one controller.
		synchronized (instances) {
			MediaController controller = instances.get(id);
			if (controller == null) {
				controller = new MediaController(id);
				instances.put(id, controller);
			}
			return controller;
		}
	}

	/**
	 * The removed controller is also reset. reset() calls back into remove(), which then finds no
	 * entry.
	 */
	public static void remove(long id) {
		synchronized (instances) {
			MediaController controller = instances.remove(id);
			if (controller != null) {
				controller.reset();
			}
		}
	}

	/*********************************CONSTRUCTOR**********************************/

	private MediaController(long id) {
		this.id = id;
		// AudioFocusRequest exists only from API 26. Older versions use the listener-based calls
		// in setAudioFocus.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			final AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();
			focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
					.setOnAudioFocusChangeListener(this)
					.setAcceptsDelayedFocusGain(false)
					.setWillPauseWhenDucked(true)
					.setAudioAttributes(attributes)
					.build();
		}
	}

	private MessageDispatcher getCommandQueue() {
		// A released queue is replaced by a fresh one on next use.
		if (commandQueue != null && commandQueue.isReleased()) {
			commandQueue = null;
		}
		if (commandQueue == null) {
			commandQueue = new MessageDispatcher();
		}
		return commandQueue;
	}

	/**
	 * Cleans up all resources this controller was using. This Controller shouldn't be used after call of this method.
	 */
	public void reset() {
		releaseResources();
		if (player != null) {
			// The listener is detached first, so tearing the player down sends no state changes
			// back here.
			player.setListener(null);
			detachSurface();
			// On the MediaPlayerWrapper built by PlayerFactory, prepare() releases the native
			// player.
			if (isPlayerPrepared()) {
				player.prepare();
			}
			player = null;
		}
		placeholder = null;
		lastPosition = 0;
		state = PlayerState.IDLE;
		completed = false;
		error = false;
		listeners.clear();
		remove(id);
	}

	private void releaseResources() {
		if (commandQueue != null) {
			commandQueue.quitThread();
			commandQueue = null;
		}
		stopProgressTicker();
		abandonAudioFocus();
		audioFocusListener = null;
		progressListener = null;
	}

	@Override
	public synchronized void onStateChanged(final PlayerState state) {
		// ENDED sets completed and ERROR sets error. Both flags survive only a move to IDLE, and
		// any other state clears them.
		completed = state == PlayerState.ENDED || (completed && state == PlayerState.IDLE);
		error = state == PlayerState.ERROR || (error && state == PlayerState.IDLE);
		if (completed || error) {
			lastPosition = 0;
		}
		this.state = state;
		if (this.state == PlayerState.STARTED) {
			startProgressTicker();
		} else {
			stopProgressTicker();
		}
		if (this.state == PlayerState.ERROR) {
			// An error drops the queue, ticker, audio focus and listeners' progress hook. Later
			// commands get a new queue through getCommandQueue.
			releaseResources();
		}
		if (!listeners.isEmpty()) {
			// After stop(), only IDLE reaches listeners.
			if (stopped && this.state != PlayerState.IDLE) {
				return;
			}
			for (PlayerListener listener : listeners) {
				if (listener != null) {
					listener.onStateChanged(this.state);
				}
			}
		}
	}

	public PlayerState getState() {
		return state;
	}

	/**
	 *
	 * @return Returns true if the player has reported an error
     */
	public boolean isError() {
		return error;
	}

	public boolean isCompleted() {
		if (!completed) {
			long duration = getDuration();
			long position = getPosition();

			// playback counts as finished within 50 ms of the end
			completed = duration > 0 && (duration - position) < 50;

			// fall back to the last position tracked by the progress ticker
			if (!completed && lastPosition > 0) {
				completed =
						duration > 0 && (duration - lastPosition) < 50;
			}
			if (completed) {
				lastPosition = 0;
			}
		}
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isUrlChanged(String url) {
		// Once a url is stored, the argument must not be null.
		return this.url == null || !url.equals(this.url);
	}

	public boolean canLoad() {
		return player == null || player.canPrepare();
	}

	public boolean isPlayerPrepared() {
		return player != null && player.isCompleted();
	}

	public void load(Context context, String url, String userAgent) {
		stopped = false;
		this.url = url;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		try {
			// Debug builds use the proxy cache only when useVideoCache is set, while other builds
			// always use it. On failure the raw url is kept.
			if (Configuration.isDebug()) {
				if (Configuration.useVideoCache) {
					url = ProxyCacheManager.getInstance(context).getPlayableUrl(url);
				}
			} else {
				url = ProxyCacheManager.getInstance(context).getPlayableUrl(url);
			}
		} catch (Throwable e) {
			AdClientLog.e("AdClientSDK", "Error of creating proxy for: " + url, e);
		}

		player = PlayerFactory.create(context);
		player.setListener(this);
		// The data source is queued only when nothing is prepared or preparing yet.
		if (!isPlayerPrepared() && state != PlayerState.PREPARED && state != PlayerState.PREPARING) {
			getCommandQueue().enqueue(new SetDataSourceCommand(player, url, userAgent));
		}
	}

	/**
	 * Starts playback. Given event will be queued into command queue.
	 */
	public void play() {
		// Commands need a prepared player and are dropped after stop().
		if (stopped || !isPlayerPrepared()) {
			return;
		}
		if (state == PlayerState.STARTING || state == PlayerState.STARTED) {
			return;
		}
		getCommandQueue().enqueue(new StartCommand(player));
	}

	/**
	 * Pauses playback. Given event will be queued into command queue.
	 */
	public void pause() {
		if (stopped || !isPlayerPrepared()) {
			return;
		}
		if (state == PlayerState.PAUSING || state == PlayerState.PAUSED) {
			return;
		}
		getCommandQueue().enqueue(new ResetCommand(player));
	}

	/**
	 * Returns true if the player is currently seeking.
	 */
	public boolean isSeeking() {
		return state == PlayerState.SEEK;
	}

	/**
	 * Returns true if playback can be resumed from the last tracked position.
	 */
	public boolean canResume() {
		return state != PlayerState.STARTING && state != PlayerState.STARTED
			&& state != PlayerState.PAUSED && state != PlayerState.SEEK && state != PlayerState.SEEKED
			&& !isError() && !isCompleted() && lastPosition > 0 && lastPosition != player.getCurrentPosition();
	}

	/**
	 * Returns last playback position, based on progress ticker.
	 */
	public long getLastPosition() {
		return lastPosition;
	}

	/**
	 * Jumps to some particular position in the stream. Given event will be queued into command queue.
	 *
	 * @param position - time in millis.
	 */
	public void seekTo(long position) {
		if (stopped || !isPlayerPrepared()) {
			return;
		}
		getCommandQueue().enqueue(new SeekCommand(player, position));
	}

	/**
	 * Stops playback. Afterwards only the IDLE state is forwarded to listeners.
	 */
	public void stop() {
		if (stopped || state == PlayerState.IDLE) {
			return;
		}
		// Pending commands are dropped first, so nothing queued earlier runs after the stop
		// command.
		getCommandQueue().clearMessages();
		stopProgressTicker();
		abandonAudioFocus();
		if (player != null) {
			// stopped is set only when a player exists.
			stopped = true;
			if (isCompleted()) {
				lastPosition = 0;
			}
			getCommandQueue().enqueue(new PrepareCommand(player));
		}
	}

	public void addListener(final PlayerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(final PlayerListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Sets the audio focus listener which can be used to react to focus change (ducking notification)
	 * @param audioFocusListener the audio focus listener
	 */
	public void setAudioFocusListener(final AudioManager.OnAudioFocusChangeListener audioFocusListener) {
		this.audioFocusListener = audioFocusListener;
	}

	/**
	 * Enables or disables volume changes through this controller.
	 */
	public void setVolumeEnabled(boolean value) {
		volumeEnabled = value;
	}

	/**
	 * Sets player's audio volume given value belongs to the range [0..1].
	 *
	 * @param value - volume to be set.
	 */
	public void setVolume(float value) {
		if (!volumeEnabled) {
			//volume changes are disabled
			return;
		}
		if (player != null) {
			player.setVolume(value);
		}
	}

	/**
	 * Requests or abandons audio focus.
	 * @param requesting true if the media wants to play audio, false if not
     */
	public void setAudioFocus(boolean requesting) {
		// Repeating the same request does nothing. Nothing happens before load() sets the audio
		// manager or after focus was abandoned.
		if (audioManager == null || audioFocusRequested == requesting) {
			return;
		}
		audioFocusRequested = requesting;
		//audio focus is requested
		if (audioFocusRequested) {
			final int res = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
				audioManager.requestAudioFocus(focusRequest) : audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			audioFocusGranted = (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		} else if (audioFocusGranted) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				audioManager.abandonAudioFocusRequest(focusRequest);
			} else {
				audioManager.abandonAudioFocus(this);
			}
			audioFocusGranted = false;
		}
	}

	private void abandonAudioFocus() {
		if (audioManager == null) {
			return;
		}
		if (audioFocusGranted) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				audioManager.abandonAudioFocusRequest(focusRequest);
			} else {
				audioManager.abandonAudioFocus(this);
			}
			audioFocusGranted = false;
		}
		audioFocusRequested = false;
		// Clearing the manager disables setAudioFocus until the next load().
		audioManager = null;
	}

	/**
	 * Sets view for rendering video on it.
	 *
	 * @param videoView - to set.
     */
	public void setVideoView(TextureView videoView) {
		if (player != null) {
			// A view whose SurfaceTexture is not available yet gives a null surface.
			surface = videoView != null && videoView.getSurfaceTexture() != null ? new Surface(videoView.getSurfaceTexture()) : null;
			player.setSurface(surface);
		}
	}

	/**
	 * Drops the rendering surface and detaches it from the player.
	 */
	public void detachSurface() {
		surface = null;
		if (player != null) {
			player.setSurface(null);
		}
	}

	/**
	 * Returns duration of the content that is being played. If the player is idle, in error or missing,
	 * -1 will be returned.
	 *
	 * @return time in millis.
     */
	public long getDuration() {
		return player == null || player.getState() == PlayerState.IDLE || player.getState() == PlayerState.ERROR ? -1 : player.getDuration();
	}

	/**
	 * Returns actual content's play time. If the player is not prepared, in error or missing,
	 * -1 will be returned.
	 *
	 * @return time in millis.
     */
	public long getPosition() {
		return player == null || !player.isCompleted() || player.getState() == PlayerState.ERROR ? -1 : player.getCurrentPosition();
	}

	/**
	 * Provides ability to listen progress events.<p>
	 * Only one listener can be set.
	 *
	 * @param listener to set.
	 */
	public void setProgressListener(final ProgressListener listener) {
		progressListener = listener;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (audioFocusListener == null) {
			return;
		}
		audioFocusListener.onAudioFocusChange(focusChange);
	}

	public boolean hasPlaceholder() {
		return placeholder != null;
	}

	/**
	 * Stores a placeholder drawable.
	 *
	 * @param placeholder to set.
	 */
	public void setPlaceholder(Drawable placeholder) {
		this.placeholder = placeholder;
	}

	/**
	 * Retrieves the stored placeholder drawable.
	 */
	@Nullable
	public Drawable getPlaceholder() {
		return placeholder;
	}

	private void startProgressTicker() {
		// Only one ticker runs at a time. Repeated STARTED states keep the existing one.
		if (progressTicker == null) {
			progressTicker = new ProgressTicker(new Handler(Looper.getMainLooper()));
			// The ticker fires every 50 ms on the main thread, so lastPosition lags by at most one
			// tick.
			progressTicker.start(50L);
		}
	}

	private void stopProgressTicker() {
		if (progressTicker != null) {
			progressTicker.stop();
			progressTicker = null;
		}
	}

	class ProgressTicker extends PeriodicTask {

		ProgressTicker(final Handler handler) {
			super(handler);
		}

		@Override
		public void tick() {
			// The position is recorded only while STARTED. Progress is reported only once the
			// duration is positive.
			if (player == null || state != PlayerState.STARTED) {
				return;
			}
			final long position = player.getCurrentPosition();
			final long duration = getDuration();
			lastPosition = position;
			if (progressListener != null && duration > 0) {
				progressListener.onProgress(position, duration);
			}
		}
	}
}
