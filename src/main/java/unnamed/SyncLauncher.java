/*
 * Starts the AdClientSynchronizer service with the sync type, the payload and the ad server URL as
 * intent extras. The URL key comes from ParamsType. Because the method is static and synchronized,
 * concurrent callers take turns on the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.adclient.android.sdk.synchronization.AdClientSynchronizer;
import com.adclient.android.sdk.type.ParamsType;

public class SyncLauncher {
    protected synchronized static void startSync(final Context context, final String adServerUrl,
            final SyncPayload syncData, BeaconSyncType syncType) {

        Intent syncService = new Intent(context, AdClientSynchronizer.class);
        syncService.putExtra("syncType", syncType);
        syncService.putExtra("syncData", syncData);
        syncService.putExtra(ParamsType.AD_SERVER_URL.getUrlField(), adServerUrl);
        context.startService(syncService);
    }
}
