/*
 * Wraps an AdClient SDK interstitial in the BaseAd lifecycle. load checks the state flags and a
 * series of preconditions, then builds a fresh AdClientInterstitial configured with the placement
 * and starts it. Listener callbacks either mark the ad loaded or destroy it and schedule a retry,
 * reporting each step unless muted. Closing the ad destroys it, schedules a reload and notifies
 * closeListener.
 */
package unnamed;

import android.app.Activity;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;

import java.util.HashMap;

public class EpomInterstitialAd extends BaseAd {
    private AdClientInterstitial interstitial;

    public EpomInterstitialAd(AdConfig adConfig, int priority,
                              String group) {
        super(adConfig, priority, group);
    }

    @Override
    public void load() {
        // Returns early while a request is in flight, an ad is held or one is on screen, so
        // repeated calls do not start a second request.
        if (loading || loaded || showing) {
            return;
        }

        // A missing tracker entry stops loading for good: the flags are cleared and no reload is
        // scheduled.
        if (!adTracker.contains(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            adTracker.remove(trackerEntry());
            return;
        }

        // A limit of zero or less skips the cap check.
        if (limit > 0 && adTracker.isLimitReached(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            return;
        }

        if (placement == null || placement.isEmpty()) {
            // Missing placement and no network both wait 150000, against 30000 for a missing
            // activity and 60000 after a failed request.
            scheduleReload(150000);
            return;
        }

        if (ContextHolder.getActivity() == null) {
            scheduleReload(30000);
            return;
        }

        if (!NetworkChecker.isNetworkAvailable(ContextHolder.getContext())) {
            scheduleReload(150000);
            return;
        }

        // Set before any SDK call so a second load call returns at the guard above.
        loading = true;

        if (!muted) {
            reporter.onLoadStarted(category(), name());
        }

        HashMap<ParamsType, Object> configs = new HashMap<ParamsType, Object>();
        configs.put(ParamsType.AD_PLACEMENT_KEY, placement);
        configs.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        configs.put(ParamsType.AD_SERVER_URL, "https://appservestar.com/");

        // Each load builds a new interstitial bound to the current activity; destroy releases it
        // and nulls the field.
        interstitial = new AdClientInterstitial(ContextHolder.getActivity());
        interstitial.setConfiguration(configs);
        interstitial.addClientAdListener(new ClientAdListener() {
            @Override
            public void onReceivedAd(AbstractAdClientView view) {
                markReceived();

                if (!muted) {
                    reporter.onAdReceived(category(), name());
                }
            }

            @Override
            public void onLoadingAd(AbstractAdClientView view, String errorReason) {
                // The SDK's isAdLoaded, not this callback alone, decides between success and
                // failure.
                if (interstitial.isAdLoaded()) {
                    loaded = true;
                    loading = false;
                    // Records when the ad became ready; destroy resets it to 0.
                    time = DateUtils.millis();

                    if (!muted) {
                        reporter.onAdLoaded(category(), name());
                    }
                } else {
                    // destroy clears loading and loaded, so the rescheduled load gets past the
                    // guard; showing is left as it was.
                    destroy();
                    scheduleReload(60000);

                    if (!muted) {
                        reporter.onAdError(category(), name(), 0, errorReason);
                    }
                }
            }

            @Override
            public void onFailedToReceiveAd(AbstractAdClientView view) {
                destroy();
                scheduleReload(60000);

                if (!muted) {
                    reporter.onAdFailed(category(), name(), 0);
                }
            }

            @Override
            public void onClickedAd(AbstractAdClientView view) {
            }

            @Override
            public void onClosedAd(AbstractAdClientView view) {
                destroy();
                // After a close the reload waits only 5000, the shortest delay used here.
                scheduleReload(5000);

                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
            }
        });
        interstitial.load();
    }

    @Override
    public synchronized boolean ready() {
        // Reads the flag set in onLoadingAd rather than querying the SDK.
        return loaded;
    }

    @Override
    public synchronized boolean show(Activity activity) {
        // Unlike ready, this checks the SDK object itself, so it returns false once destroy has
        // nulled it.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }

        loaded = false;
        loading = false;
        time = 0;
    }

    @Override
    public String category() {
        return "epom";
    }
}
