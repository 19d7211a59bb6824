// Stand-in for the Epom consent library's settings (com.epomapps.android.consent.Configuration).
package com.epomapps.android.consent;

public final class Configuration {

    private static boolean debug;

    private Configuration() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }
}
