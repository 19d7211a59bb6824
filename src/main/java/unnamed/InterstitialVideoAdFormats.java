/*
 * Two enum constants build ad handles: INTERSTITIAL creates an InterstitialAdHandle and VIDEO a
 * VideoAdHandle, each with its own listener. Each start call sets the requested width and height,
 * and applies profile targeting with a location when the AdClient view has a location watcher. It
 * then starts loading and returns a wrapper whose showAd displays the handle and whose destroy
 * destroys the handle before the base destroy.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.adclient.android.sdk.view.AbstractAdClientView;

public class InterstitialVideoAdFormats {

	/**
	 * A caller picks a format and calls start; each constant supplies its own start.
	 */
	public static enum AdFormat {

		/** Interstitial ad */
		INTERSTITIAL {
			@Override
			public InterstitialWebAd start(
					final Context context,
					final AbstractAdClientView adClientView,
					final int width,
					final int height) throws Exception {
				// Initialize InterstitialAdHandle
				final InterstitialAdHandle interstitial = new InterstitialAdHandle (
						context);
				// Create new interstitial listener
				SmaatoInterstitialListener listener = new SmaatoInterstitialListener(adClientView);
				// The listener is attached before sizing and targeting, so it is in place before
				// loadAd.
				interstitial.setAdListener(listener);
				interstitial.getAdSettings().setWidth(width);
				interstitial.getAdSettings().setHeight(height);

				// Check and if exists put targeting parameters
				Location location = null;
				// Without a location watcher, a null location is passed to targeting.
				if (adClientView.getLocationWatcher() != null) {
					location = adClientView.getLocationWatcher().getLocation();
				}
				ProfileTargeting.setUpCustomParams(context, interstitial.getUserSettings(),
						adClientView.getParamParser().getTargetingParams(),
						location);
				// Load interstitial
				interstitial.loadAd();
				// Build interstitial ad web wrapper
				return new InterstitialWebAd(interstitial) {

					@Override
					public void showAd() {
						if (interstitial != null) {
							interstitial.show();
						} else {
							listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
						}
					}

					@Override
					public void destroy() {
						if (interstitial != null) {
							interstitial.destroy();
						}
						// The handle is destroyed first, then the base wrapper's destroy runs.
						super.destroy();
					}

				};
			};

		},

		/** Video ad */
		VIDEO {
			@Override
			public InterstitialWebAd start(
					final Context context,
					final AbstractAdClientView adClientView,
					final int width,
					final int height) throws Exception {
				// Create VideoAdHandle
				final VideoAdHandle video = new VideoAdHandle(context);
				video.getAdSettings().setWidth(width);
				video.getAdSettings().setHeight(height);  				
				// Check and if exists put targeting parameters
				Location location = null;
				if (adClientView.getLocationWatcher() != null) {
					location = adClientView.getLocationWatcher().getLocation();
				}
				ProfileTargeting.setUpCustomParams(context, video.getUserSettings(),
						adClientView.getParamParser().getTargetingParams(),
						location);
				// Intercept event listener
				SmaatoVideoListener vastAdListener = new SmaatoVideoListener(adClientView);
				// Unlike INTERSTITIAL, VIDEO attaches its listener after targeting, just before
				// the skip delay and loadAd.
				video.setVastAdListener(vastAdListener);
				video.setSkipDelay(3);
				// Load video ad
				video.loadAd();
				// Build and return interstitial web ad wrapper    		
				return new InterstitialWebAd(video) {

					@Override
					public void showAd() {
						if (video != null) {
							video.show();
						} else {
							vastAdListener.onFailedToReceiveAd(adClientView, "Error displaying video ad");
						}
					}

					@Override
					public void destroy() {
						if (video != null) {
							video.destroy();
						}
						super.destroy();
					}

				};
			};

		};

		/**
		 * Each constant implements start; width and height become the size in the handle's ad
		 * settings.
		 */
		public abstract InterstitialWebAd start(
				final Context context,
				final AbstractAdClientView adClientView,
				final int width,
				final int heigth) throws Exception;

	}

}
