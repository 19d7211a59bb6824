/*
 * Stand-in for the Facebook SDK's legacy token cache (com.facebook.android:facebook-core) as the
 * bundled token cache calls it: the old token's fields in their own SharedPreferences file, read
 * into a Bundle, checked for a token and cleared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

public final class LegacyTokenHelper {
    private static final String TOKEN_KEY = "com.facebook.TokenCachingStrategy.Token";
    private final SharedPreferences cache;

    public LegacyTokenHelper(Context context) {
        this.cache = context.getSharedPreferences(
            "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY", Context.MODE_PRIVATE);
    }

    /** All stored fields; empty when no legacy token was kept. */
    public Bundle load() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : cache.getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) entry.getValue());
            } else if (entry.getValue() != null) {
                bundle.putString(entry.getKey(), entry.getValue().toString());
            }
        }
        return bundle;
    }

    /** True when the Bundle holds a non-empty token. */
    public static boolean hasTokenInformation(Bundle bundle) {
        String token = bundle != null ? bundle.getString(TOKEN_KEY) : null;
        return token != null && token.length() > 0;
    }

    public void clear() {
        cache.edit().clear().apply();
    }
}
