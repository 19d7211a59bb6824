/*
 * Wraps a Google Mobile Ads PublisherInterstitialAd as a BaseAd whose category is "dfp". load runs
 * a chain of guards (busy flags, tracker membership and limit, placement, foreground activity,
 * network), then builds a fresh ad, attaches a listener and requests it. The listener's callbacks
 * drive the shared loading, loaded and time state and schedule the next load. Closing or failing
 * destroys the ad before a delayed reload. ready reports the loaded flag, while show relies on the
 * SDK's own isLoaded check.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class DfpInterstitialAd extends BaseAd {

    private PublisherInterstitialAd interstitialAd;

    public DfpInterstitialAd(AdConfig config, int seq, String pid) {
        super(config, seq, pid);
    }

    @Override
    public void load() {
        // Skips the request while one is in flight, one is loaded or one is on screen, so repeated
        // calls don't stack up ads.
        if (loading || loaded || showing) return;
        // An ad whose key is no longer tracked resets its flags, removes its entry and stops
        // without scheduling a retry.
        if (!adTracker.contains(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            adTracker.remove(trackerEntry());
            return;
        }
        // Once a positive limit is reached, loading stops with no scheduled retry, so it resumes
        // only when load is called again.
        if (limit > 0 && adTracker.isLimitReached(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            return;
        }
        if (placement == null || placement.isEmpty()) {
            scheduleReload(150 * 1000);
            return;
        }
        // A missing activity gets the shortest retry delay (30 * 1000), against 150 * 1000 for no
        // placement or no network.
        if (ContextHolder.getActivity() == null) {
            scheduleReload(30 * 1000);
            return;
        }
        if (!NetworkChecker.isNetworkAvailable(ContextHolder.getContext())) {
            scheduleReload(150 * 1000);
            return;
        }
        loading = true;
        if (!muted) reporter.onLoadStarted(category(), name());
        interstitialAd = new PublisherInterstitialAd(ContextHolder.getContext());
        interstitialAd.setAdUnitId(placement);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clears the loaded and loading flags and drops this ad before the 5 * 1000
                // reload, so the next load builds a new one.
                destroy();
                scheduleReload(5 * 1000);
                if (closeListener != null) closeListener.onAdClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Receipt is marked and reported when the ad opens, not when it loads.
                markReceived();
                if (!muted) reporter.onAdReceived(category(), name());
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                destroy();
                scheduleReload(60 * 1000);
                if (!muted) reporter.onAdFailed(category(), name(), error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loaded = true;
                loading = false;
                // Records when the ad finished loading; destroy sets it back to 0.
                time = DateUtils.millis();
                if (!muted) reporter.onAdLoaded(category(), name());
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public synchronized boolean ready() {
        return loaded;
    }

    @Override
    public synchronized boolean show(Activity activity) {
        // The activity argument is unused, and the SDK's isLoaded is checked rather than the
        // loaded flag.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Detaching the listener keeps callbacks from the dropped ad from changing this
            // object's flags or scheduling reloads.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        loaded = false;
        loading = false;
        time = 0;
    }

    @Override
    public String category() {
        return "dfp";
    }
}
