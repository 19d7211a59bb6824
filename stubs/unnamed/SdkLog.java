// Stand-in for the AdinCube SDK's log: writes to logcat under the tag "AdinCube".
package unnamed;

import android.util.Log;

public final class SdkLog {
    static final String TAG = "AdinCube";

    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    private SdkLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(LogLevel level, String message) {
        switch (level) {
            case ERROR:
                Log.e(TAG, message);
                break;
            case WARN:
                Log.w(TAG, message);
                break;
            case INFO:
                Log.i(TAG, message);
                break;
            default:
                Log.d(TAG, message);
        }
    }

    public static void error(String where, Throwable t) {
        Log.e(TAG, where, t);
    }
}
