package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.LocationWatcher;

/**
 * Gives the SDK's location watcher for a context.
 */
public final class LocationTracker {

    private LocationTracker() {
    }

    public static LocationWatcher getInstance(Context context) {
        return new LocationWatcher(context);
    }
}
