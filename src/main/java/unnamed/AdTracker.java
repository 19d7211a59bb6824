package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Sends a view's impression and click beacons through BeaconSynchronizer.
 */
public final class AdTracker {

    private AdTracker() {
    }

    public static void trackImpression(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "Impression on " + view.getAdType());
        BeaconSynchronizer.synchronizeImpressionBeacons(view.getContext(), view.getAdServerUrl(),
                new TrackingManager().createSyncPayload(view.getResponse()));
    }

    public static void trackClick(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "Click on " + view.getAdType());
        BeaconSynchronizer.synchronizeClickBeacons(view.getContext(), view.getAdServerUrl(),
                new TrackingManager().createSyncPayload(view.getResponse()));
    }

    public static void reportImpression(AbstractAdClientView view) {
        trackImpression(view);
    }

    /** A click on the view's own creative reaches its listeners as a network's does (AdClientDelegate.onClickedAd). */
    public static void reportClick(AbstractAdClientView view) {
        if (!view.isFullscreen()) {
            view.setClicked(true);
        }
        trackClick(view);
    }
}
