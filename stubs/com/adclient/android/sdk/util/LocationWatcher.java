// Stand-in for the AdClient SDK's location source: the last location Android knows, when the app may read it.
package com.adclient.android.sdk.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationWatcher {

    private final Context context;

    public LocationWatcher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Location getLastLocation() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager != null ? manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) : null;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public Location getLocation() {
        return getLastLocation();
    }

    public Location b() {
        return getLastLocation();
    }
}
