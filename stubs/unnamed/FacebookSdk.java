/*
 * Stand-in for the Facebook SDK's entry class (com.facebook.android:facebook-core) as the bundled
 * token cache calls it: it keeps the application context given to sdkInitialize, and legacy token
 * upgrade (sd) is off.
 */
package unnamed;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized, call sdkInitialize first.");
        }
        return applicationContext;
    }

    /** Whether a token from the legacy cache is moved into the new one. */
    public static boolean isLegacyTokenUpgradeSupported() {
        return false;
    }
}
