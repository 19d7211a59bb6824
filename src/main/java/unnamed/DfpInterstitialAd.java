package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Wraps a PublisherInterstitialAd. The loading, loaded and showing flags decide whether load may
 * start a request.
 */
public class DfpInterstitialAd extends AdUnit {

    private PublisherInterstitialAd interstitialAd;

    public DfpInterstitialAd(AdConfig config, int seq, String pid) {
        super(config, seq, pid);
    }

    @Override
    public void load() {
        // Blocks overlapping requests and reloading an ad that is already held or on screen.
        if (loading || loaded || showing) return;
        // With no capping entry, load resets state, drops the removalKey entry and stops without
        // rescheduling.
        if (!capping.contains(cappingKey())) {
            loading = false;
            loaded = false;
            showing = false;
            capping.remove(removalKey());
            return;
        }
        // The cap is checked only when limit is positive. A capped unit is not rescheduled.
        if (limit > 0 && capping.isCapped(cappingKey())) {
            loading = false;
            loaded = false;
            showing = false;
            return;
        }
        // A missing placement is retried after 150 s, that is 150 * 1000 ms.
        if (placement == null || placement.isEmpty()) {
            scheduleLoad(150 * 1000);
            return;
        }
        // With no activity, load retries after 30 s.
        if (host.activity() == null) {
            scheduleLoad(30 * 1000);
            return;
        }
        if (!NetworkChecker.isNetworkAvailable(host.context())) {
            scheduleLoad(150 * 1000);
            return;
        }
        // Set before the request so that repeated calls return at the first guard.
        loading = true;
        if (!skipReport) reporter.onRequest(category(), name());
        interstitialAd = new PublisherInterstitialAd(host.context());
        interstitialAd.setAdUnitId(placement);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // destroy clears loaded first, so the load scheduled 5 s later passes the guard.
                destroy();
                scheduleLoad(5 * 1000);
                if (closeListener != null) closeListener.onClosed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                markOpened();
                if (!skipReport) reporter.onOpened(category(), name());
            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // destroy clears loading, so the retry 60 s later is not blocked.
                destroy();
                scheduleLoad(60 * 1000);
                if (!skipReport) reporter.onFailed(category(), name(), error);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loaded = true;
                loading = false;
                time = Clock.millis();
                if (!skipReport) reporter.onLoaded(category(), name());
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public synchronized boolean ready() {
        // Reports the flag, while show checks the SDK's own isLoaded.
        return loaded;
    }

    @Override
    public synchronized boolean show(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            // Detached so that a discarded ad cannot fire callbacks into this unit's state.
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
