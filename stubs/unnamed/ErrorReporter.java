// Stand-in for the AdinCube SDK's error reporting: logs each report and keeps it in memory.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    private static final List<String> reports = new ArrayList<>();

    private ErrorReporter() {
    }

    public static synchronized void reportException(String where, Throwable t) {
        reports.add(where + ": " + t);
        SdkLog.error(where, t);
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
