/*
 * Loads and shows a Facebook ads SDK interstitial on top of BaseAd's shared state flags, tracker
 * and reporter. load starts a request only when idle and allowed by the ad tracker, and only if a
 * placement, an activity and a network are present; otherwise it asks scheduleReload to retry
 * later. The SDK listener then drives the state: a successful load sets loaded and the load time,
 * while errors and dismissals call destroy and schedule another load, and a dismissal also
 * notifies closeListener. ready reports the loaded flag, whereas show asks the SDK whether the ad
 * is loaded.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial extends BaseAd {

    private InterstitialAd interstitialAd;

    public FacebookInterstitial(AdConfig adConfig, int i, String placement) {
        super(adConfig, i, placement);
    }

    @Override
    public void load() {
        // An ad that is loading, loaded or showing makes the call do nothing, so repeated calls
        // cannot stack requests.
        if (!this.loading && !this.loaded && !this.showing) {
            // When the tracker has no entry for this ad, the flags are reset and its entry removed
            // instead of loading.
            if (!adTracker.contains(trackerKey())) {
                this.loading = false;
                this.loaded = false;
                this.showing = false;
                adTracker.remove(trackerEntry());
            } else if (this.limit <= 0 || !adTracker.isLimitReached(trackerKey())) {
                // Without a placement id no request can be built, so only a later retry is
                // scheduled.
                if (this.placement == null || this.placement.isEmpty()) {
                    scheduleReload(150000);
                    return;
                }

                // The activity and network checks come before any SDK object is created, and each
                // failure schedules a retry instead.
                if (ContextHolder.getActivity() == null) {
                    scheduleReload(30000);
                } else if (!NetworkChecker.isNetworkAvailable(ContextHolder.getContext())) {
                    scheduleReload(150000);
                } else {
                    // loading is set before the request, so a second load call made during the
                    // request returns at once.
                    this.loading = true;
                    // muted silences every reporter call in this class but leaves the state
                    // changes in place.
                    if (!this.muted) {
                        reporter.onLoadStarted(category(), name());
                    }
                    // A fresh InterstitialAd is made for each load; destroy releases the previous
                    // one and nulls the field.
                    this.interstitialAd = new InterstitialAd(ContextHolder.getContext(), this.placement);
                    this.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Releasing the ad clears loaded and loading, which lets the scheduled
                            // load pass the idle check.
                            FacebookInterstitial.this.destroy();
                            FacebookInterstitial.this.scheduleReload(60000);
                            if (!FacebookInterstitial.this.muted) {
                                FacebookInterstitial.this.reporter.onAdError(FacebookInterstitial.this.category(), FacebookInterstitial.this.name(), adError.getErrorCode(), adError.getErrorMessage());
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            FacebookInterstitial.this.loaded = true;
                            FacebookInterstitial.this.loading = false;
                            // The load timestamp is kept in time and reset to 0 by destroy.
                            FacebookInterstitial.this.time = DateUtils.millis();
                            if (!FacebookInterstitial.this.muted) {
                                FacebookInterstitial.this.reporter.onAdLoaded(FacebookInterstitial.this.category(), FacebookInterstitial.this.name());
                            }
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            FacebookInterstitial.this.markReceived();
                            if (!FacebookInterstitial.this.muted) {
                                FacebookInterstitial.this.reporter.onAdReceived(FacebookInterstitial.this.category(), FacebookInterstitial.this.name());
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The dismissed ad is released and the next load is scheduled before
                            // the close callback runs.
                            FacebookInterstitial.this.destroy();
                            FacebookInterstitial.this.scheduleReload(5000);
                            if (FacebookInterstitial.this.closeListener != null) {
                                FacebookInterstitial.this.closeListener.onAdClosed();
                            }
                        }
                    });
                    this.interstitialAd.loadAd();
                }
            }
        }
    }

    @Override
    public synchronized boolean ready() {
        // Reflects only the flag set in onAdLoaded and cleared by destroy, not the SDK's own
        // state.
        return this.loaded;
    }

    @Override
    public synchronized boolean show(Activity activity) {
        // Returns false without showing when no ad object exists or the SDK reports that it has
        // not finished loading.
        if (this.interstitialAd == null || !this.interstitialAd.isAdLoaded()) {
            return false;
        }
        this.interstitialAd.show();
        return true;
    }

    @Override
    public void destroy() {
        if (this.interstitialAd != null) {
            // Detaching the listener first keeps callbacks from the released ad from changing this
            // object's flags.
            this.interstitialAd.setAdListener(null);
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
        this.loaded = false;
        this.loading = false;
        this.time = 0;
    }

    @Override
    public String category() {
        return "facebook";
    }
}
