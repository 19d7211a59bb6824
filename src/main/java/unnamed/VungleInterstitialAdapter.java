package unnamed;

import com.vungle.warren.Vungle;

public class VungleInterstitialAdapter {
	
	public static InterstitialWebAd getWrapper(
			final VungleAdapter listener,
			final String placementReferenceId) throws Exception {
		return new InterstitialWebAd(listener) {

			@Override
			public void showAd() {
				// Any exception from the Vungle SDK is reported through onFailed and not thrown
				// out of showAd.
				try {
					showVideoAd(listener, placementReferenceId);
				} catch (Exception e) {
					listener.onFailed(e.getMessage());
				}
			}
			
		};
	}
	
	/**
	 * Plays the video ad if it can be played, otherwise reports a failure.
	 * @param listener
	 * @param placementReferenceId
	 * @throws Exception
	 */
	private static void showVideoAd(
			final VungleAdapter listener,
			final String placementReferenceId) throws Exception {   
		// Is ad available?
		if (Vungle.canPlayAd(placementReferenceId)) {
			// No play options are passed. The listener receives the playback callbacks.
			Vungle.playAd(placementReferenceId, null, listener);
		} else {
			listener.onFailed("Unable To Play Ad ");
		}
	}

}
