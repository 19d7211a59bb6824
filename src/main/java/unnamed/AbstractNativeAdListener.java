/*
 * Turns a native network's events into calls on the ad's ClientNativeAdListener, logging load,
 * failure and leaving the app under the network's name. Each report goes through post. Post drops
 * the report for a null or destroyed ad and otherwise runs it on the ad's UI thread. There it
 * checks again, because the ad may be destroyed or its listener cleared before the runnable runs.
 */
package unnamed;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.util.AdClientLog;

/**
 * The native counterpart of AdClientDelegate: a network wrapper reports its native ad's load,
 * failure, impression and click here, and they reach the ad's listener on the UI thread.
 */
public abstract class AbstractNativeAdListener {

    private final AdNetworkType adNetwork;

    public AbstractNativeAdListener(final AdNetworkType adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void onNativeAdLoaded(final AdClientNativeAd ad, final boolean success) {
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ") native ad loaded: " + success);
        post(ad, listener -> listener.onLoadingAd(ad, success, null, false));
    }

    public void onNativeAdFailed(final AdClientNativeAd ad, final String error) {
        // A null error still gives the listener a readable message.
        final String message = error != null ? error : "Failed to receive native ad";
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ") " + message);
        post(ad, listener -> listener.onFailedToReceiveAd(ad, message, false));
    }

    public void onAdImpression(final AdClientNativeAd ad) {
        post(ad, listener -> listener.onImpressionAd(ad, true));
    }

    public void onAdClicked(final AdClientNativeAd ad) {
        post(ad, listener -> listener.onClickedAd(ad, true));
    }

    /**
     * Leaving the application is only logged; the listener is not told.
     */
    public void onNativeAdLeftApplication(final AdClientNativeAd ad) {
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ") native ad left the application");
    }

    /** What one callback tells the ad's listener. */
    private interface Report {
        /**
         * Each event method passes a lambda naming the listener call and its arguments.
         */
        void to(ClientNativeAdListener listener);
    }

    private void post(final AdClientNativeAd ad, final Report report) {
        if (ad == null || ad.isDestroyed()) {
            return;
        }
        ad.postRunnableInUIThread(() -> {
            ClientNativeAdListener listener = ad.getClientNativeAdListener();
            if (listener != null && !ad.isDestroyed()) {
                report.to(listener);
            }
        });
    }
}
