/*
 * Loads and shows a Flurry interstitial through static state that every wrapper from this class
 * shares: one interstitial and one listener. getWrapper replaces the listener, loads at once if a
 * Flurry session is active, and returns a wrapper. That wrapper displays the shared interstitial,
 * restarts the session on resume and ends it on destroy. Each wrapper keeps its own listener, so
 * destroy clears the shared objects only while no newer getWrapper call has replaced them.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdInterstitial;

public class FlurryInterstitialAdapter {
	
	/** The Interstitial */
	private static FlurryAdInterstitial interstitial;
	
	/** The ad listener */
	private static FlurryAdapter listener;
	
	public static InterstitialWebAd getWrapper(
			final Context context,
			final AbstractAdClientView adClientView,
			final String adSpace) throws Exception {
		listener = new FlurryAdapter(adClientView);
		final FlurryAdapter ownListener = listener;
		if (FlurryAgent.isSessionActive()) {
			// Marks the session as started, which lets resume restart sessions later; once set,
			// nothing here resets it.
			FlurryAdNetwork.sessionStarted.compareAndSet(false, true);
			// load the Interstitial
			loadInt(context, adSpace);
		} else if (listener != null && FlurryAdNetwork.sessionStarted.get()) {
			// Before a first session, the session callback that init set up loads the interstitial.
			listener.onFailedToReceiveAd(adClientView, "Error loading interstitial ad");
		}
		return new InterstitialWebAd(listener) {

			@Override
			public void showAd() {
				if (interstitial != null) {
					interstitial.displayAd();
				} else if (listener != null) {
					listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
				}
			}
			
			@Override
			public void resume() {
				if (FlurryAdNetwork.sessionStarted.get()) {
					FlurryAgent.onStartSession(context);
				}
			}

			@Override
			public void destroy() {
				// Compared by identity, so a wrapper from an earlier getWrapper call does not
				// destroy the interstitial of a newer one.
				if (listener == ownListener) {
					if (interstitial != null) {
						interstitial.destroy();
						interstitial = null;
					}
					listener = null;
				}
				if (FlurryAgent.isSessionActive()) {
					FlurryAgent.onEndSession(context);
				}
			}
			
		};
	}
	
	/**
	 * Loads the Interstitial
	 * 
	 * @param context
	 * @param adSpace
	 */
	public static void loadInt(final Context context, final String adSpace) {
		// Any exception from creating or fetching is reported through onFailed with its message
		// instead of propagating.
		try {
			interstitial = new FlurryAdInterstitial(context, adSpace);
			interstitial.setListener(listener);
			interstitial.fetchAd();
		} catch (Exception e) {
			if (listener != null) {
				listener.onFailed(e.getMessage());
			}
		}
	}

}
