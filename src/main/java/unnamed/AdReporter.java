/*
 * Writes one info line to the log for each event under the tag AdUnit, starting with the unit's
 * name and its category in brackets; nothing is stored or sent.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the request, fill, show and error events of the interstitial units.
 */
public class AdReporter {
    private static final String TAG = "AdUnit";

    public void onLoadStarted(String category, String name) {
        Log.i(TAG, name + " (" + category + "): request");
    }

    public void onAdLoaded(String category, String name) {
        Log.i(TAG, name + " (" + category + "): loaded");
    }

    public void onAdReceived(String category, String name) {
        Log.i(TAG, name + " (" + category + "): shown");
    }

    public void onAdFailed(String category, String name, int code) {
        // For example unit "x" in category "dfp" failing with code 3 logs "x (dfp): failed, code
        // 3".
        Log.i(TAG, name + " (" + category + "): failed, code " + code);
    }

    public void onAdError(String category, String name, int code, String message) {
        Log.i(TAG, name + " (" + category + "): error " + code + ", " + message);
    }
}
