/*
 * Loads and shows one interstitial through the AerServ SDK, using the loading, loaded and showing
 * flags, tracker and reporter from BaseAd. The placement string packs the app id and the placement
 * id, separated by a pipe. load checks its guards, initialises the SDK and creates a preloading
 * interstitial whose events feed handleEvent. handleEvent updates the state, notifies the reporter
 * unless muted, and schedules reloads after a failure or dismissal.
 */
package unnamed;

import android.app.Activity;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSdk;

import java.util.List;
import java.util.regex.Pattern;

public class AerServInterstitialAdapter extends BaseAd {
    private AerServInterstitial interstitial;

    public AerServInterstitialAdapter(AdConfig adConfig, int index, String placement) {
        super(adConfig, index, placement);
    }

    /**
     * Pattern.quote is needed because split takes a regex and a bare pipe would match the empty
     * string; for "abc|123" this returns "abc".
     */
    public String getAppId() {
        if (placement != null && !placement.isEmpty()) {
            try {
                return placement.split(Pattern.quote("|"))[0];
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Returns the part after the first pipe; with no pipe the index is out of range and the catch
     * returns an empty string.
     */
    @Override
    public String getPlacementId() {
        if (placement != null && !placement.isEmpty()) {
            try {
                return placement.split(Pattern.quote("|"))[1];
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Guards run in order. An ad that is in flight, loaded or showing is left alone. An untracked
     * key clears the flags and its entry, and a reached limit clears the flags; both stop without
     * a retry. Missing ids, no activity or no network retry later through scheduleReload.
     */
    @Override
    public void load() {
        if (loading || loaded || showing) {
            return;
        }

        if (!adTracker.contains(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            adTracker.remove(trackerEntry());
            return;
        }

        if (limit > 0 && adTracker.isLimitReached(trackerKey())) {
            loading = false;
            loaded = false;
            showing = false;
            return;
        }

        if (getAppId().isEmpty() || getPlacementId().isEmpty()) {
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

        // loading is set before the SDK calls, so a second load call returns at the first guard.
        loading = true;

        if (!muted) {
            reporter.onLoadStarted(category(), name());
        }

        AerServSdk.init(ContextHolder.getActivity(), getAppId());

        // Load results arrive through the event listener as AerServEvent values handled by
        // handleEvent.
        final AerServConfig config = new AerServConfig(ContextHolder.getActivity(), getPlacementId()).setPreload(true)
                .setEventListener((aerServEvent, list) -> handleEvent(aerServEvent, list));

        interstitial = new AerServInterstitial(config);
    }

    /**
     * Events not listed here are ignored. Failure and dismissal both call destroy before
     * scheduling a reload, so loading and loaded are false and the next load passes its first
     * guard.
     */
    private void handleEvent(AerServEvent aerServEvent, List aerservEventList) {
        switch (aerServEvent) {
            case AD_LOADED:
                loaded = true;
                loading = false;
                // time records when the ad became ready; destroy resets it to 0.
                time = DateUtils.millis();
                if (!muted) {
                    reporter.onAdLoaded(category(), name());
                }
                break;

            case AD_FAILED:
                destroy();
                scheduleReload(60000);
                if (!muted) {
                    reporter.onAdFailed(category(), name(), 0);
                }
                break;

            case AD_DISMISSED:
                destroy();
                scheduleReload(5000);
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
                break;

            case AD_IMPRESSION:
                markReceived();
                if (!muted) {
                    reporter.onAdReceived(category(), name());
                }
                break;
        }
    }

    @Override
    public synchronized boolean ready() {
        return loaded;
    }

    /**
     * Showing needs both a live interstitial and a finished load; after destroy the interstitial
     * is null and this returns false.
     */
    @Override
    public synchronized boolean show(Activity activity) {
        if (interstitial != null && loaded) {
            interstitial.show();
            return true;
        }

        return false;
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.kill();
            interstitial = null;
        }

        loaded = false;
        loading = false;
        time = 0;
    }

    @Override
    public String category() {
        return "aerserv";
    }
}
