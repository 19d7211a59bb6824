// Stand-in for the AdClient SDK's beacon synchronization service
// (com.adclient.android.sdk.synchronization.AdClientSynchronizer): keeps (logs) the beacons it is sent; sends nothing.
package com.adclient.android.sdk.synchronization;

import android.app.IntentService;
import android.content.Intent;

import com.adclient.android.sdk.util.AdClientLog;

public class AdClientSynchronizer extends IntentService {

    public AdClientSynchronizer() {
        super("AdClientSynchronizer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            AdClientLog.d("AdClientSDK", "Beacons " + intent.getSerializableExtra("syncType") + ": "
                    + intent.getSerializableExtra("syncData"));
        }
    }
}
