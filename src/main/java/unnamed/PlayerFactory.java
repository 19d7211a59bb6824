/*
 * Ignores the context and returns a new MediaPlayerWrapper on every call.
 */
package unnamed;

import android.content.Context;

class PlayerFactory {

	static VideoPlayer create(Context context) {
		return createPlayer();
	}

	private static VideoPlayer createPlayer() {
		return new MediaPlayerWrapper();
	}
}
