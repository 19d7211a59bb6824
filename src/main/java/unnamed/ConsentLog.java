package unnamed;

import android.util.Log;

import com.epomapps.android.consent.Configuration;

/**
 * ConsentLog class for the SDK to use logs for a debug process.
 */
public class ConsentLog {

    /**
     * Logs whatever the debug mode, unlike logDebugWithError. A RuntimeException thrown by logging
     * is swallowed so it never reaches the caller.
     */
    public static void logDebug(String tag, String message) {
        try {
            Log.d(tag, message);
        } catch (RuntimeException e) {
            // logging failures are ignored
        }
    }

    /**
     * Logs the message with the throwable only when debug mode is enabled.
     */
    public static void logDebugWithError(String tag, String message, Throwable throwable) {
        // Logs only while Configuration.isDebug() is true.
        if (Configuration.isDebug()) {
            try {
                Log.d(tag, message, throwable);
            } catch (RuntimeException e) {
                // logging failures are ignored
            }
        }
    }
}
