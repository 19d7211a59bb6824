package unnamed;

import com.adclient.android.sdk.nativeads.ClientMediaControllerCallback;

/**
 * Adds preparing and error notifications to the client callback.
 */
public interface VideoStateCallback extends ClientMediaControllerCallback {

	void onVideoPreparing();

	/**
	 * Notifies when video player has failed to load or play video.
	 */
	void onError();

}
