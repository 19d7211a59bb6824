// Stand-in for the AdinCube SDK's error reporting: logs each report and keeps it in memory.
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    private static final List<String> reports = new ArrayList<>();

    private ErrorReporter() {
    }

    public static void reportException(String where, Throwable t) {
        reportException(where, null, t);
    }

    public static synchronized void reportException(String where, AdData adData, Throwable t) {
        reports.add(where + (adData == null ? "" : " [" + adData.id + "]") + ": " + t);
        SdkLog.error(where, t);
    }

    public static void reportAdException(String where, AdinCubeAdType adType, Throwable t) {
        reportException(where + " (" + adType + ")", null, t);
    }

    public static synchronized void reportPlayerError(PlayerError error, Uri media, AdinCubeAdType adType, String network, String details) {
        reports.add("player " + adType + " " + media + ": " + error + (network == null ? "" : " " + network)
                + (details == null ? "" : " " + details));
        SdkLog.log(SdkLog.LogLevel.ERROR, "Player error " + error + " on " + media);
    }
}
