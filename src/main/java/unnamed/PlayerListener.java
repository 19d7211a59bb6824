package unnamed;

/**
 * Listener of player's state changes.
 */
public interface PlayerListener {

	/**
	 * Called when the player's state changes.
	 *
	 * @param state the new state
     */
	void onStateChanged(PlayerState state);
}
