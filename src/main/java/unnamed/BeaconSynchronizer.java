/*
 * Starts background synchronization of beacon payloads. Each public entry point tags its payload
 * with a BeaconSyncType and passes it to one shared synchronize method, which hands it to the
 * inherited startSync and logs the request. All methods are static synchronized, so they lock the
 * class and concurrent requests run one at a time.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;

/**
 * Starts synchronization of impression, click, no-impression and ad opportunity beacons.
 */
public class BeaconSynchronizer extends SyncLauncher {

    public static synchronized void synchronizeImpressionBeacons(Context context, String appKey,
                                                                 SyncPayload impressionBeacons) {
        synchronize(context, appKey, impressionBeacons, BeaconSyncType.IMPRESSION_BEACONS_SYNCHRONIZATION);
    }

    public static synchronized void synchronizeClickBeacons(Context context, String appKey,
                                                            SyncPayload clickBeacons) {
        synchronize(context, appKey, clickBeacons, BeaconSyncType.CLICK_BEACONS_SYNCHRONIZATION);
    }

    public static synchronized void synchronizeNoImpressionBeacons(Context context, String appKey,
                                                                   SyncPayload noImpressionBeacons) {
        synchronize(context, appKey, noImpressionBeacons, BeaconSyncType.NO_IMPRESSION_BEACONS_SYNCHRONIZATION);
    }

    public static synchronized void synchronizeAdOpportunityBeacons(Context context, String appKey,
                                                                    SyncPayload adOpportunityBeacons) {
        synchronize(context, appKey, adOpportunityBeacons, BeaconSyncType.AD_OPPORTUNITY_BEACONS_SYNCHRONIZATION);
    }

    /**
     * A null context or a null payload makes the call do nothing, and nothing is logged. Any
     * exception from startSync or from logging is caught and logged, not thrown, so callers never
     * see a failure. The payload is logged through its toString only after startSync returns.
     */
    private static synchronized void synchronize(Context context, String appKey,
                                                 SyncPayload beacons, BeaconSyncType beaconSyncType) {
        if (context == null) {
            return;
        }
        try {
            if (beacons != null) {
                startSync(context, appKey, beacons, beaconSyncType);
                AdClientLog.d("AdClientSDK", "Synchronization started...", null);
                AdClientLog.d("AdClientSDK", "Synchronization data : " + beacons);
            }
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "Error while requesting impression beacons synchronization.", e);
        }
    }

}
