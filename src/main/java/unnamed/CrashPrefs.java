/*
 * Stores and reads upload URL strings by key in an app-private SharedPreferences file named
 * crashreport. Each URL lives under the caller's key, so several can coexist.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class CrashPrefs {

    private final SharedPreferences prefs;

    static {
        new Companion((byte) 0);
    }

    public CrashPrefs(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("crashreport", 0);
    }

    public final void saveUploadUrl(String key, String uploadUrl) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(uploadUrl, "uploadUrl");
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getUploadUrl sees the value even before it is persisted.
        this.prefs.edit().putString(key, uploadUrl).apply();
    }

    public final String getUploadUrl(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key yields the default, and the null check keeps the result non-null for
        // callers.
        String string = this.prefs.getString(key, "");
        return string != null ? string : "";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
