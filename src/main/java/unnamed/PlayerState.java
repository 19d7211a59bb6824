package unnamed;

/**
 * Represents player's lifecycle state.
 */
public enum PlayerState {

	/**
	 * Initial state.
	 */
	IDLE,

	/**
	 * The player is preparing.
	 */
	PREPARING,

	/**
	 * The player has been prepared to start playback.
	 */
	PREPARED,

	/**
	 * A seek operation has been started.
	 */
	SEEK,

	/**
	 * A seek operation has finished.
	 */
	SEEKED,

	/**
	 * The player is starting to play a media file.
	 */
	STARTING,

	/**
	 * The player has been started to play a media file.
	 */
	STARTED,

	/**
	 * The player is pausing.
	 */
	PAUSING,

	/**
	 * The player has been paused.
	 */
	PAUSED,

	/**
	 * The player has been completed playback.
	 */
	ENDED,

	/**
	 * The player has reported error.
	 */
	ERROR
}
