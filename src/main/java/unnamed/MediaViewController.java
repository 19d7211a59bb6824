/*
 * Runs video playback for a native ad media view by tying a per-id MediaController to an
 * AdClientMediaView and keeping the view's mode, the player and a VideoStateTracker in step.
 * Lifecycle calls, attach and visibility events, surface callbacks, clicks, audio focus changes
 * and player state events mostly end in updateView. updateView takes a snapshot of player values
 * and posts a decision to a worker thread, which picks a DisplayState and then calls
 * prepareToShowView or prepareToLeaveView. updateDisplayState posts the view changes and tracker
 * notifications to the main thread. Most paths first check isOwnedBy, which compares the view's
 * gn() with this controller's id, and do nothing when they differ.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.adclient.android.sdk.Configuration;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.UserAgentUtil;
import com.adclient.android.sdk.video.AdClientVideoActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Registers itself in render as listener on the view and the player for attach state, surface,
 * progress and player state events; audio focus and progress listeners are added only while
 * playback is shown.
 */
public class MediaViewController implements AudioManager.OnAudioFocusChangeListener, TextureView.SurfaceTextureListener, View.OnAttachStateChangeListener, MediaController.ProgressListener, PlayerListener {
	/**
	 * mainHandler runs view updates and tracker calls on the main looper; workerHandler runs the
	 * state decisions from updateView on handlerThread.
	 */
	private Handler mainHandler;
	private HandlerThread handlerThread;
	private Handler workerHandler;
	private long controllerId;
	/**
	 * Held by prepareToShowView and prepareToLeaveView so that load, play, seek, pause and stop
	 * calls on the player never interleave.
	 */
	private final Object lock;
	/**
	 * Set by onPause and cleared by onResume; while true, updateDisplayState drops every update
	 * and onStateChanged only records the state.
	 */
	private boolean paused;
	private boolean destroyed;
	/**
	 * True only after render finds API 16 or higher and a non-empty video url; gates all player
	 * work.
	 */
	private boolean rendered;

	private AdClientMediaView mediaView;
	private MediaController player;
	private String videoUrl;
	private String userAgent;
    private VideoStateTracker mediaListener;

	/**
	 * Last known player state, written by render, onResume and onStateChanged and read on the
	 * worker thread, hence atomic.
	 */
	private AtomicReference<PlayerState> playerState;

	private String ctaText;
	/**
	 * True while this controller is set as the player's audio focus and progress listener; cleared
	 * in prepareToLeaveView.
	 */
	private boolean focusRequested;
	/**
	 * Starts muted; flipped by the mute control and forced back to true when audio focus is lost.
	 */
	private boolean muted;
	/**
	 * True once the view's surface has been handed to the player; cleared on pause, reset and
	 * surface destruction so the next available surface is handed over again.
	 */
	private AtomicBoolean surfaceReady;
	/**
	 * Last state passed on by updateDisplayState, used to drop repeats of the same state.
	 */
	private DisplayState lastDisplayState;
	/**
	 * Set by a video click and consumed on the worker thread, which launches the fullscreen
	 * activity in the IDLE, PAUSED or ENDED states.
	 */
	private boolean fullscreenRequested;
	/**
	 * True from the fullscreen launch until onResume; while set, updateView and updateDisplayState
	 * do nothing.
	 */
	private boolean inVideoActivity;

	/**
	 * Visibility callbacks from the view; a is logged as visible and b as invisible.
	 */
	private AdClientMediaView.e mediaViewListener = new AdClientMediaView.e() {
		@Override
		public void a(AdClientMediaView mediaView) {
			// Acts only after a playback render, when not paused and when the view's gn() matches
			// this controller's id.
			if (MediaViewController.this.rendered && !MediaViewController.this.paused && mediaView.gn().equals(MediaViewController.this.controllerId)) {
				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + MediaViewController.this.controllerId + "} [playback onVisibilityChanged]: visible ");

				if (isPlaybackVisible()) {
					// Passes this controller to mediaView.a again, the same call render and
					// onResume make.
					mediaView.a(MediaViewController.this);
				}

				updateView();
			}
		}

		@Override
		public void b(AdClientMediaView mediaView) {
			// Unlike the visible case, paused is not checked here; the worker branches of
			// updateView handle it.
			if (MediaViewController.this.rendered && mediaView.gn().equals(MediaViewController.this.controllerId)) {
				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + MediaViewController.this.controllerId + "} [playback onVisibilityChanged]: invisible ");

				updateView();
			}
		}
	};

	/**
	 * Starts a dedicated handler thread at once; each instance owns that thread until onDestroy
	 * quits it.
	 */
	public MediaViewController(Context context, long controllerId) {
		this.lock = new Object();
		this.rendered = false;
		this.playerState = new AtomicReference<>();
		this.muted = true;  // default muted
		this.surfaceReady = new AtomicBoolean();

		this.fullscreenRequested = false;
		this.inVideoActivity = false;
		this.controllerId = controllerId;

		this.mainHandler = new Handler(Looper.getMainLooper());

		this.handlerThread = new HandlerThread("NativeMediaViewControllerHandlerThread");
		handlerThread.start();
		this.workerHandler = new Handler(handlerThread.getLooper());
	}

	/**
	 * Returns null until render has set up a player, and also after releasePlayer.
	 */
	public Drawable getMainImage() {
		if (rendered && player != null) {
			return player.getPlaceholder();
		}

		return null;
	}

	public Context getContext() {
		return mediaView != null ? mediaView.getContext() : null;
	}

	/**
	 * When the controller comes back from the fullscreen activity, both fullscreen flags are
	 * cleared and the tracker hears about the exit before the view is set up again.
	 */
	public void onResume() {
		AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onResume]");

		paused = false;

		if (rendered && mediaView != null && isOwnedBy(controllerId)) {
			if (inVideoActivity) {  // returned from the fullscreen video activity
				inVideoActivity = false;
				this.fullscreenRequested = false;
				notifyExitFullscreen();
			}

			mediaView.e();

			if (player != null) {
				// take the current state from the player while registering
				playerState.compareAndSet(playerState.get(), player.getState());
				mediaView.a(this);
			}
		}
	}

	/**
	 * Pauses player
	 */
	public void onPause() {
		// Marks paused first so that state events arriving meanwhile are only recorded and not
		// shown.
		AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onPause]");

		paused = true;

		if (isRendered()) {
			if (mediaView != null && isOwnedBy(controllerId)) {
				mediaView.d();
				mediaView.b(this);

				// Cleared so that the next onSurfaceTextureAvailable gives the surface to the
				// player again.
				surfaceReady.set(false);
			}

			// skip the update while the fullscreen video activity is shown
			if (!inVideoActivity) {
				updateView();
			}
		}
	}

	/**
	 * Sets destroyed first so posted runnables that check it stop, then stops the worker thread
	 * and releases the player before unhooking every listener from the view.
	 */
	public void onDestroy() {
		AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onDestroy]");

		destroyed = true;

		// Drops pending worker-thread messages with what code 0 before the thread quits.
		workerHandler.removeMessages(0);

		// quitSafely exists only from API 18; older systems use quit.
		if (Build.VERSION.SDK_INT >= 18) {
			handlerThread.quitSafely();
		} else {
			handlerThread.quit();
		}

		handlerThread.interrupt();
		handlerThread = null;

		if (rendered) {
			// focusRequested set means playback was being shown, so completion is reported;
			// notifyCompleted skips trackers already completed.
			if (focusRequested) {
				notifyCompleted();
			}

			releasePlayer();
		}

		if (mediaView != null) {
			mediaView.removeOnAttachStateChangeListener(this);
			mediaView.b(mediaViewListener);
			mediaView.b(this);
			mediaView.g();

			if (mediaView.n()) {
				mediaView.o();
			}

			mediaView = null;
		}
	}

	/**
	 * Detaches every listener and silences the player, then removes the entry for controllerId
	 * from MediaController; a second call does nothing because player is then null.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.setPlaceholder(null);
			player.removeListener(this);
			player.setProgressListener(null);
			player.setVolumeEnabled(false);
			player.setAudioFocus(false);
			player.setAudioFocusListener(null);

			MediaController.remove(controllerId);
			player = null;
		}
	}

    public void setMediaListener(VideoStateTracker listener) {
        mediaListener = listener;
    }

	/**
	 * With needToReset the old surface flag and player are dropped first, so the new video starts
	 * from a fresh MediaController entry.
	 */
	public void render(boolean needToReset, final AdClientMediaView mediaView, String videoPath, String callToActionText) {
		AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [render]");

		if (needToReset) {
			surfaceReady.set(false);
			releasePlayer();
		}

		// reset
		destroyed = false;
		playerState.set(PlayerState.IDLE);
		videoUrl = videoPath;

		// Stored for player.load in prepareToShowView.
		userAgent = UserAgentUtil.getUserAgent(mediaView.getContext(), false);

		ctaText = callToActionText;

		// video playback needs API 16+ and a video url
		rendered = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !TextUtils.isEmpty(videoUrl);
		this.mediaView = mediaView;
		this.mediaView.setCurrentControllerId(controllerId);

		this.mediaView.h();

		// needed to pause / resume player
		this.mediaView.addOnAttachStateChangeListener(this);

		this.mediaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View onClickListener) {
				if (mediaListener != null) {
					mediaListener.onClick();
				}
			}
		});

		if (rendered) {
			if (this.mediaView != null && this.mediaView.n()) {
				this.mediaView.o();
			}

			this.mediaView.i();

			// The player is looked up by controllerId, and playerState is seeded from it so a
			// player already paused or playing enters the matching branch of updateView.
			player = MediaController.getInstance(controllerId);

			playerState.set(player.getState());

			player.addListener(this);

			this.mediaView.f();

			this.mediaView.setVideoClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					// Sets the flag and re-runs updateView; in IDLE, PAUSED or ENDED the worker
					// launches fullscreen at once, and in the other states it calls
					// prepareToLeaveView(true), which pauses, so the following PAUSED state
					// launches it.
					if (!fullscreenRequested) {
						if (MediaViewController.this.mediaView != null && isOwnedBy(controllerId)) {
							AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onVideoClicked]");

							fullscreenRequested = true;
							updateView();
						}
					}
				}
			});

			this.mediaView.setPlayButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					// Ignored while fullscreen is pending or shown, and when playback is not
					// visible.
					if (!fullscreenRequested && !inVideoActivity) {
						if (MediaViewController.this.mediaView != null && isPlaybackVisible()) {
							if (isOwnedBy(controllerId)) {
								if (player != null) {
									// replay from the start
									player.setCompleted(false);

									prepareToShowView();
								}
							}
						}
					}
				}
			});

			this.mediaView.setMuteControlClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View clickedView) {
					if (MediaViewController.this.mediaView != null && isOwnedBy(controllerId)) {
						// The worker applies the new value through setVolumeEnabled and
						// setAudioFocus in the STARTING, STARTED and PAUSING states.
						muted = !muted;

						updateView();
					}
				}
			});

			this.mediaView.setCallToActionText(ctaText);

			this.mediaView.setCallToActionListener(new View.OnClickListener() {
				@Override
				public void onClick(View onClickListener) {
					if (mediaListener != null) {
						mediaListener.onClick();
					}
				}
			});

			// A placeholder frame kept by the player from an earlier session is shown until
			// playback starts.
			if (player.hasPlaceholder()) {
				this.mediaView.setMainImageDrawable(player.getPlaceholder());
			}

			// display loading indicator until the player reports its state
			this.mediaView.setMode(AdClientMediaView.b.LOADING);

			this.mediaView.a(mediaViewListener);
			this.mediaView.a(this);
		}

		// image only
		else {
			releasePlayer();

			this.mediaView.b(mediaViewListener);
			this.mediaView.b(this);
			this.mediaView.g();

			// Mode depends on mediaView.n(): NETWORK when it returns true, IMAGE otherwise.
			if (mediaView.n()) {
				this.mediaView.setMode(AdClientMediaView.b.NETWORK);
			} else {
				this.mediaView.setMode(AdClientMediaView.b.IMAGE);
			}
		}

		AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [rendered]");
	}

	public boolean isRendered() {
		return rendered;
	}

	@Override
	public void onViewAttachedToWindow(View view) {
		if (view != null && view instanceof AdClientMediaView) {
			if (((AdClientMediaView) view).gn().equals(controllerId)) {
				// Updates only when playback can now be shown; the worker then starts or resumes
				// it.
				if (isPlaybackVisible()) {
					updateView();
				}

				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onViewAttachedToWindow]");
			}
		}
	}

	@Override
	public void onViewDetachedFromWindow(View view) {
		if (view != null && view instanceof AdClientMediaView) {
			if (((AdClientMediaView) view).gn().equals(controllerId)) {
				// only update if not visible anymore
				if (!isPlaybackVisible()) {
					updateView();
				}

				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onViewDetachedFromWindow]");
			}
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// Runs once per ready cycle, since surfaceReady stays true until pause, reset or
		// destruction.
		if (mediaView != null && isOwnedBy(controllerId) && !surfaceReady.get()) {
			// avoid setting a surface when being in fullscreen
			if (!fullscreenRequested) {
				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onSurfaceTextureAvailable]");

				surfaceReady.set(true);
				// Hands the view's gm() to the player as its output.
				player.setVideoView(mediaView.gm());

				if (isPlaybackVisible()) {
					updateView();
				}
			}
		}
	}

	/**
	 * Adjusts size of the container as well as size of the surface
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		if (mediaView != null && isOwnedBy(controllerId)) {
			AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onSurfaceTextureSizeChanged] w: " + width + " h: " + height);

			ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
			lp.width = width;
			lp.height = height;
			mediaView.setLayoutParams(lp);

			ViewGroup.LayoutParams surfaceLayoutParams = mediaView.gm().getLayoutParams();
			surfaceLayoutParams.width = width;
			surfaceLayoutParams.height = height;
			mediaView.gm().setLayoutParams(surfaceLayoutParams);
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		if (mediaView != null && isOwnedBy(controllerId)) {
			// only a surface this controller had set up is released
			if (surfaceReady.get()) {
				AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [onSurfaceTextureDestroyed]");

				surfaceReady.set(false);

				if (player != null) {
					player.detachSurface();
				}

				// Re-evaluates only when the view is no longer visible, so the worker leaves
				// playback.
				if (!isVisible()) {
					updateView();
				}
			}
		}

		// Returning false tells TextureView not to release the SurfaceTexture itself after this
		// callback.
		return false;
	}

	// ---------------------------------------

	private boolean launchFullscreen(Context context, long controllerId, String videoUrl, String callToActionText) {
		try {
			inVideoActivity = true;

			AdClientVideoActivity.b(context, controllerId, videoUrl, callToActionText);

			mainHandler.post(new Runnable() {
				public void run() {
					notifyEnterFullscreen();
				}
			});

			return true;
		} catch (Exception e) {
			AdClientLog.e("AdClientSDK", e.getMessage(), e);
			fullscreenRequested = false;
			inVideoActivity = false;
			updateView();
		}

		return false;
	}

	/**
	 * Reacts to audio focus changes.
	 *
	 * @param focusChange focus change
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		// Focus changes only touch volume or the mute flag, then let updateView apply the result.
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				// focus gained: restore full volume
				if (player != null) {
					// Full volume after a duck back to 0.3.
					player.setVolume(1.0f);
				}

				updateView();

				break;

			// Has no break, so permanent loss runs the transient-loss code below and mutes.
			case AudioManager.AUDIOFOCUS_LOSS: {
				// focus lost for a long time
			}

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// focus lost: mute playback
				muted = true;

				updateView();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// focus lost for a short time, playing quietly is allowed
				if (player != null) {
					// Ducking keeps playback going at 0.3 volume instead of muting.
					player.setVolume(0.3f);
				}

				updateView();
				break;
		}
	}

	// ---------------------------------------

	/**
	 * Invoked by related MediaController to delegate event
	 *
	 * @param playerState new playerState
	 */
	@Override
	public void onStateChanged(PlayerState playerState) {
		// Ignored when the view has been given a different id.
		if (isOwnedBy(controllerId)) {
			AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [setVideoPlayerState]:" + playerState);

			this.playerState.set(playerState);

			// ignore states when paused
			if (paused) {
				return;
			}

			updateView();
		}
	}

	// ---------------------------------------

	@Override
	public void onProgress(final long position, final long duration) {
		if (isPlaybackVisible() && isOwnedBy(controllerId)) {
			mainHandler.post(new Runnable() {
				public void run() {
					if (!destroyed && MediaViewController.this.mediaView != null) {
						mediaView.a(position, duration);
					}
				}
			});
		}
	}

	// ---------------------------------------

	// decides on the worker thread what to show and what to do with the player for the current state
	private synchronized void updateView() {
		if (!this.destroyed && this.player != null && !this.inVideoActivity && mediaView != null && isOwnedBy(controllerId)) {
			// NOTE: Enabled via debug scheme
			if (!paused && Configuration.isDebug()) {
				mainHandler.post(new Runnable() {
					public void run() {
						if (MediaViewController.this.mediaView != null) {
							MediaViewController.this.mediaView.setState(MediaViewController.this.playerState.get().name());
						}
					}
				});
			}

			final Drawable mainImage = player.getPlaceholder();
			final long position = player.getPosition();
			final long duration = player.getDuration();
			final boolean error = player.isError();
			final boolean completed = player.isCompleted();
			final PlayerState state = playerState.get();

			workerHandler.post(new Runnable() {
				public void run() {
					// Example: STARTED while visible, not paused and muted gives PLAYING_MUTED,
					// and the player gets volume and audio focus disabled.
					switch (state) {
						case IDLE: {
							// A pending fullscreen request takes priority over error or
							// completion.
							if (fullscreenRequested) {
								fullscreenRequested = false;

								launchFullscreen(mediaView.getContext(), controllerId, videoUrl, ctaText);
							} else {
								if (error) {
									updateDisplayState(DisplayState.FAILED_LOAD, mainImage, position, duration);

									prepareToLeaveView(false);
								} else if (completed) {
									updateDisplayState(DisplayState.ENDED, mainImage, position, duration);
								} else {
									// Starts loading only when the view can show playback;
									// otherwise it just shows LOADING.
									if (!paused && !fullscreenRequested && isPlaybackVisible()) {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

										prepareToShowView();
									} else {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);
									}
								}
							}

							break;
						}

						case PREPARING:
						case SEEK: {
							// prepareToLeaveView is passed true here, but while the state is
							// PREPARING it stops the player instead of pausing it.
							if (fullscreenRequested) {
								updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

								prepareToLeaveView(fullscreenRequested);
							} else {
								if (paused) {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

									prepareToLeaveView(false);
								} else {
									if (isPlaybackVisible()) {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);
									} else {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

										// isVisible true but playback not visible pauses the
										// player; not visible at all stops it.
										prepareToLeaveView(isVisible());
									}
								}
							}

							break;
						}

						case PREPARED:
						case SEEKED: {
							if (fullscreenRequested) {
								prepareToLeaveView(fullscreenRequested);
							} else {
								// A prepared or seeked player is started through prepareToShowView
								// when it can be shown.
								if (isPlaybackVisible()) {
									updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

									prepareToShowView();
								} else {
									updateDisplayState(DisplayState.LOADING, mainImage, position, duration);
									prepareToLeaveView(isVisible());
								}
							}

							break;
						}

						// While starting, the view shows LOADING but the player already gets
						// volume and focus set by the mute flag.
						case STARTING: {
							if (fullscreenRequested) {
								prepareToLeaveView(fullscreenRequested);
							} else {
								if (paused) {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

									prepareToLeaveView(false);
								} else {
									if (isPlaybackVisible()) {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

										if (player != null) {
											player.setVolumeEnabled(!muted);
											player.setAudioFocus(!muted);
										}
									} else {
										updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

										prepareToLeaveView(isVisible());
									}
								}
							}

							break;
						}

						case STARTED: {
							if (fullscreenRequested) {
								prepareToLeaveView(fullscreenRequested);
							} else {
								if (paused) {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

									prepareToLeaveView(false);
								} else {
									if (isPlaybackVisible()) {
										updateDisplayState(muted ? DisplayState.PLAYING_MUTED : DisplayState.PLAYING, mainImage, position, duration);

										if (player != null) {
											player.setVolumeEnabled(!muted);
											player.setAudioFocus(!muted);
										}
									} else {
										updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

										prepareToLeaveView(isVisible());
									}
								}
							}

							break;
						}

						case PAUSING: {
							if (fullscreenRequested) {
								// A pending fullscreen request pauses playback; the PAUSED state
								// that follows launches the activity.
								updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

								prepareToLeaveView(fullscreenRequested);
							} else {
								if (paused) {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

									prepareToLeaveView(false);
								} else {
									if (isPlaybackVisible()) {
										updateDisplayState(DisplayState.LOADING, mainImage, position, duration);

										if (player != null) {
											player.setVolumeEnabled(!muted);
											player.setAudioFocus(!muted);
										}
									} else {
										updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

										prepareToLeaveView(isVisible());
									}
								}
							}

							break;
						}

						// A visible paused player is resumed through prepareToShowView.
						case PAUSED: {
							if (fullscreenRequested) {
								fullscreenRequested = false;

								launchFullscreen(mediaView.getContext(), controllerId, videoUrl, ctaText);
							} else {
								if (isPlaybackVisible()) {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);

									prepareToShowView();
								} else {
									updateDisplayState(DisplayState.PAUSED, mainImage, position, duration);
									prepareToLeaveView(isVisible());
								}
							}

							break;
						}

						case ENDED: {
							if (fullscreenRequested) {
								fullscreenRequested = false;

								launchFullscreen(mediaView.getContext(), controllerId, videoUrl, ctaText);
							} else {
								updateDisplayState(DisplayState.ENDED, mainImage, position, duration);

								prepareToLeaveView(false);
							}

							break;
						}

						// Errors always stop the player and fall back to the image.
						case ERROR: {
							updateDisplayState(DisplayState.FAILED_LOAD, mainImage, position, duration);

							prepareToLeaveView(false);
							break;
						}

						default:
							break;
					}
				}
			});
		}
	}

	// ---------------------------------------

	void prepareToShowView() {
		synchronized (lock) {
			if (!destroyed && mediaView != null && isOwnedBy(controllerId) && player != null) {
				if (!player.isCompleted() && !player.isError() && isPlaybackVisible()) {
					AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [prepareToShowView]");

					if (player.isUrlChanged(videoUrl) || player.canLoad()) {
						AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [prepare]");

						player.load(mediaView.getContext(), videoUrl, userAgent);
					} else if (player.isPlayerPrepared()) {
						// Listeners are added once per show cycle; prepareToLeaveView clears
						// focusRequested.
						if (!focusRequested) {
							focusRequested = true;

							player.setAudioFocusListener(this);
							player.setProgressListener(this);
						}

						// After a seek, the SEEKED state reaches updateView, which calls this
						// method again when playback is visible.
						if (!player.canResume()) {
							if (!player.isSeeking()) {
								AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [play]");

								if (playerState.get() != PlayerState.STARTED || playerState.get() != PlayerState.STARTING) {
									player.play();
								}

								player.setVideoView(mediaView.gm());
							}
						} else {
							AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [seek]");

							player.seekTo(player.getLastPosition());
						}
					}
				}
			}
		}
	}

	/**
	 * Under lock, silences the player, drops its listeners, keeps the current frame as
	 * placeholder, detaches the surface and then pauses the player when skipPause is true, or
	 * stops it when false.
	 */
	void prepareToLeaveView(boolean skipPause) {
		synchronized (lock) {
			AdClientLog.d("AdClientSDK", "{NativeMediaViewController " + controllerId + "} [prepareToLeaveView] keep: " + skipPause);

			if (player != null && mediaView != null && isOwnedBy(controllerId)) {
				player.setProgressListener(null);

				player.setVolumeEnabled(false);
				player.setAudioFocus(false);
				player.setAudioFocusListener(null);

				focusRequested = false;

				// refresh last image with actual current frame
				if (playerState.get() != PlayerState.IDLE && playerState.get() != PlayerState.PAUSING) {
					mainHandler.post(new Runnable() {
						public void run() {
							// check again, the view can be gone by now
							if (MediaViewController.this.mediaView != null) {
								BitmapDrawable bitmapDrawable;

								if (surfaceReady.get() && MediaViewController.this.mediaView.gm() != null) {
									bitmapDrawable = new BitmapDrawable(mediaView.getContext().getResources(), mediaView.gm().getBitmap());
								} else {
									// A null frame only clears the view's image; the player's
									// placeholder is left as it was.
									bitmapDrawable = null; // reset drawable
								}

								if (player != null && bitmapDrawable != null) {
									player.setPlaceholder(bitmapDrawable);
								}

								mediaView.setMainImageDrawable(bitmapDrawable);
							}
						}
					});
				}

				player.detachSurface();

				// Example: skipPause true with state STARTED pauses; with state PREPARING, ENDED
				// or ERROR, or with skipPause false, the player is stopped.
				if (skipPause && !(playerState.get() == PlayerState.ENDED || playerState.get() == PlayerState.ERROR || playerState.get() == PlayerState.PREPARING)) {
					// pause only if not already pausing or paused
					if (playerState.get() != PlayerState.PAUSING && playerState.get() != PlayerState.PAUSED) {
						player.pause();
					}
				} else {
					player.stop();
				}
			}
		}
	}

	// * * * * * * * * * * * * * * * * * * * * * * * * *

	private boolean isVisible() {
		// Needs ownership, no pause, no fullscreen activity, and both mediaView.a() and
		// mediaView.b() true.
		return mediaView != null && mediaView.gn().equals(controllerId) && !paused && !inVideoActivity && mediaView.a() && mediaView.b();
	}

	/**
	 * Adds mediaView.c() to the isVisible conditions.
	 */
	private boolean isPlaybackVisible() {
		return isVisible() && mediaView.c();
	}

	private boolean isOwnedBy(long controllerId) {
		return mediaView != null && mediaView.gn().equals(controllerId);
	}

	/**
	 * Repeats of lastDisplayState are dropped: two STARTED updates while muted post PLAYING_MUTED
	 * once. Also drops updates while destroyed, paused, in fullscreen or when mediaView.a() is
	 * false.
	 */
	private synchronized void updateDisplayState(final DisplayState state, final Drawable mainImage, final long position, final long duration) {
		if (state != null && lastDisplayState != state && !this.destroyed && !paused && !inVideoActivity && isOwnedBy(controllerId) && mediaView.a()) {
			lastDisplayState = state;

			mainHandler.post(new Runnable() {
				public void run() {
					if (mediaView != null && isOwnedBy(controllerId)) {
						switch (state) {
							case FAILED_LOAD: {
								// Removes the surface listener so no further surface events reach
								// the controller.
								MediaViewController.this.mediaView.b((TextureView.SurfaceTextureListener) null);  // detach just in case
								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.IMAGE);

								notifyFailed();
								break;
							}

							case CREATED:
							case LOADING: {
								notifyPrepared();

								if (mainImage != null) {
									MediaViewController.this.mediaView.setMainImageDrawable(mainImage);
								}

								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.LOADING);
								break;
							}

							case BUFFERING: {
								notifyPrepared();

								if (mainImage != null) {
									MediaViewController.this.mediaView.setMainImageDrawable(mainImage);
								}

								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.BUFFERING);
								break;
							}

							case PAUSED: {
								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.PAUSED);

								if (mainImage != null) {
									MediaViewController.this.mediaView.setMainImageDrawable(mainImage);
								}

								// no pause notifications when launching fullscreen
								if (!fullscreenRequested) {
									notifyPausedProgress(position, duration);
								}

								break;
							}

							case PLAYING:
							case PLAYING_MUTED: {
								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.PLAYING);
								// The mute icon follows lastDisplayState: PLAYING shows UNMUTED,
								// anything else MUTED.
								MediaViewController.this.mediaView.setMuteState(lastDisplayState == DisplayState.PLAYING ? AdClientMediaView.c.UNMUTED : AdClientMediaView.c.MUTED);

								notifyProgress(position, duration);

								break;
							}

							case ENDED: {
								MediaViewController.this.mediaView.setMode(AdClientMediaView.b.FINISHED);

								if (mainImage != null) {
									MediaViewController.this.mediaView.setMainImageDrawable(mainImage);
								}

								notifyCompleted();

								break;
							}

							default:
								break;
						}
					}
				}
			});
		}
	}

	/**
	 * Calls prepare only while the tracker does not report loading.
	 */
	private synchronized void notifyPrepared() {
		if (this.mediaListener != null && !mediaListener.isLoading()) {
			mediaListener.prepare();
		}
	}

	/**
	 * Reports only when the tracker is not already playing, so repeated PLAYING states after a
	 * pause resume it once; onVideoStart is sent before the first position.
	 */
	private synchronized void notifyProgress(long position, long duration) {
		if (position >= 0 && duration > 0 && this.mediaListener != null && !mediaListener.isPlaying()) {
			if (!mediaListener.isStarted()) {
				mediaListener.onVideoStart();
			}

			mediaListener.onPlayAt(duration > 0 ? toPercent(position, duration) : 0);
		}
	}

	/**
	 * Reports a pause only while the tracker says it is playing, and needs a positive duration.
	 */
	private synchronized void notifyPausedProgress(long position, long duration) {
		if (position >= 0 && duration > 0 && this.mediaListener != null && mediaListener.isPlaying()) {
			mediaListener.onPauseAt(duration > 0 ? toPercent(position, duration) : 0);
		}
	}

	/**
	 * Sends completion at most once, guarded by the tracker's isCompleted.
	 */
	private synchronized void notifyCompleted() {
		if (this.mediaListener != null && !mediaListener.isCompleted()) {
			mediaListener.onVideoCompleted();
		}
	}

	/**
	 * Sends the error at most once, guarded by the tracker's isFailed.
	 */
	private synchronized void notifyFailed() {
		if (this.mediaListener != null && !mediaListener.isFailed()) {
			mediaListener.onError();
		}
	}

	private synchronized void notifyEnterFullscreen() {
		if (mediaListener != null) {
			mediaListener.onEnterFullscreen();
		}
	}

	private synchronized void notifyExitFullscreen() {
		if (mediaListener != null) {
			mediaListener.onExitFullscreen();
		}
	}

	/**
	 * Rounds up to a whole percent: 1500 of 10000 gives 15, and 1 of 3000 gives 0.033, which
	 * rounds up to 1.
	 */
	private int toPercent(long current, long total) {
		return (int)Math.ceil((current / (float)total) * 100);
	}

	/**
	 * View-level states chosen on the worker thread and mapped to AdClientMediaView modes in
	 * updateDisplayState.
	 */
	enum DisplayState {
		CREATED,
		LOADING,
		BUFFERING,
		PAUSED,
		PLAYING,
		PLAYING_MUTED,
		ENDED,
		FAILED_LOAD
	}

	/**
	 * No work is needed per frame.
	 */
	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
