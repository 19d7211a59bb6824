// Stand-in for the AdinCube SDK's error reporting: logs each report.
package unnamed;

import android.net.Uri;

public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void reportException(String where, Throwable t) {
        reportException(where, null, t);
    }

    public static void reportException(String where, AdData adData, Throwable t) {
        SdkLog.error(where, t);
    }

    public static void reportAdException(String where, AdinCubeAdType adType, Throwable t) {
        reportException(where + " (" + adType + ")", null, t);
    }

    public static void reportPlayerError(PlayerError error, Uri media, AdinCubeAdType adType, String network, String details) {
        SdkLog.log(SdkLog.LogLevel.ERROR, "Player error " + error + " on " + media);
    }
}
