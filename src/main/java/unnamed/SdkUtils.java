/*
 * Static helpers that store per-session values in one private shared-preferences file and report
 * the connection type. Each key is the session string plus a suffix such as "_userId", so sessions
 * never share values. Writes use apply, which returns before the disk write, but later reads in
 * the process already see the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Per-session settings of the event managers, kept in shared preferences, and the connection
 * type added to each event.
 */
public class SdkUtils {
    private static final String PREFS = "Mediation_Shared_Preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String loadFormatType(Context context, String session, String defaultType) {
        return prefs(context).getString(session + "_formatType", defaultType);
    }

    public static void saveFormatType(Context context, String session, String formatType) {
        prefs(context).edit().putString(session + "_formatType", formatType).apply();
    }

    public static String loadUserId(Context context, String session, String defaultId) {
        return prefs(context).getString(session + "_userId", defaultId);
    }

    public static void saveUserId(Context context, String session, String userId) {
        prefs(context).edit().putString(session + "_userId", userId).apply();
    }

    /**
     * Ids are stored as one comma-joined decimal string; a missing or empty value gives an empty
     * array, and "3,17" gives {3, 17}.
     */
    public static int[] loadExcludedIds(Context context, String session) {
        String saved = prefs(context).getString(session + "_excludedIds", "");
        if (TextUtils.isEmpty(saved)) {
            return new int[0];
        }
        String[] parts = saved.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Integer.parseInt(parts[i]);
        }
        return ids;
    }

    /**
     * A null or empty array stores "", which loadExcludedIds turns back into an empty array; {3,
     * 17} is stored as "3,17".
     */
    public static void saveExcludedIds(Context context, String session, int[] excludedIds) {
        StringBuilder saved = new StringBuilder();
        if (excludedIds != null) {
            for (int id : excludedIds) {
                // The comma goes only between ids, never at the end, so split yields exactly one
                // part for each id.
                if (saved.length() > 0) {
                    saved.append(',');
                }
                saved.append(id);
            }
        }
        prefs(context).edit().putString(session + "_excludedIds", saved.toString()).apply();
    }

    /**
     * "wifi", "cellular" or "none"; "none" also when no context is known yet.
     */
    public static String getConnectionType(Context context) {
        if (context == null) {
            return "none";
        }
        // A null result from NetworkChecker counts as no connection.
        NetworkInfo info = NetworkChecker.connectedNetwork(context);
        if (info == null) {
            return "none";
        }
        // Any connected type other than Wi-Fi, ethernet included, is reported as "cellular".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
    }

    /** No A/B test is set for this app's events. */
    public static String getAbtTestName() {
        return null;
    }
}
