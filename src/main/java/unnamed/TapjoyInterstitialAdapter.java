/*
 * Wraps a Tapjoy placement and a listener, both created by the caller. showAd shows the placement
 * only when its content is ready, and pause and resume both call Tapjoy.onActivityStart with the
 * context cast to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

public class TapjoyInterstitialAdapter {

	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final TapjoyListener listener,
			final TJPlacement placement) throws Exception {
		return new InterstitialWebAd(listener) {

			@Override
			public void showAd() {
				show(adClientView, listener, placement);
			}
			
			@Override
			public void pause() {
				Tapjoy.onActivityStart((Activity)context);
			}
			
			@Override
			public void resume() {
				Tapjoy.onActivityStart((Activity)context);
			}
			
		};		
	}
	
	private static void show(
			final AbstractAdClientView adClientView,
			final TapjoyListener listener,
			final TJPlacement placement) {
		// Check that the content is ready to be shown.
		if (placement != null && placement.isContentReady()) {
			placement.showContent();
		} else {
			// A null placement, or content that is not yet ready, ends in a failure reported
			// through the listener.
			listener.onFailedToReceiveAd(adClientView, "Error displaying rewarded ad");
		}
	}

}
