package unnamed;

import android.util.Log;

/**
 * Debug logger of the translator core.
 */
public class cf {
    private static final String TAG = "TAIO";

    public static void d(String message) {
        // Log refuses a null message, and exception messages may be null.
        Log.d(TAG, String.valueOf(message));
    }
}
