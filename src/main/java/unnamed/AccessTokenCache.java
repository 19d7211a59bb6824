/*
 * Persists one access token as JSON text in SharedPreferences under a single key, and moves a
 * token out of an older legacy cache into that format when the SDK allows legacy upgrades.
 * loadToken reads the JSON entry when the key exists. Otherwise it may load a legacy bundle
 * through a LegacyTokenHelper, save it with saveToken and then clear the legacy store. clear
 * removes the JSON entry and, under the same SDK flag, the legacy store. The helper is created on
 * first use inside a block synchronized on this instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persistent store for the currently logged in user's access token.
 */

class AccessTokenCache {
    /**
     * Single key shared by hasCachedToken, readCachedToken, saveToken and clear.
     */
    static final String CACHED_ACCESS_TOKEN_KEY = "com.facebook.AccessTokenManager.CachedAccessToken";
    private final SharedPreferences sharedPreferences;
    private final LegacyTokenHelperFactory helperFactory;
    private LegacyTokenHelper legacyTokenHelper;

    /**
     * Takes the preferences and the helper factory as arguments; the public constructor below
     * supplies application-level instances.
     */
    AccessTokenCache(SharedPreferences sharedPreferences, LegacyTokenHelperFactory helperFactory) {
        this.sharedPreferences = sharedPreferences;
        this.helperFactory = helperFactory;
    }

    /**
     * The mode argument 0 is Context.MODE_PRIVATE.
     */
    public AccessTokenCache() {
        this(
            FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0),
            new AccessTokenCache.LegacyTokenHelperFactory()
        );
    }

    public AccessToken loadToken() {
        AccessToken defaultToken = null;
        // A present key decides the path even if its JSON is unreadable: readCachedToken then
        // returns null and the legacy cache is not consulted.
        if (hasCachedToken()) {
            defaultToken = readCachedToken();
        } else if (isLegacyUpgradeAllowed()) {
            defaultToken = loadLegacyToken();
            if (defaultToken != null) {
                // Saving before clearing the legacy store means a later load finds the JSON key
                // and skips the legacy path.
                saveToken(defaultToken);
                getLegacyTokenHelper().clear();
            }
        }

        return defaultToken;
    }

    public void saveToken(AccessToken accessToken) {
        com.facebook.internal.Validate.notNull(accessToken, "accessToken");

        // If toJSONObject throws, putString never runs, so any previously stored token stays in
        // place.
        try {
            JSONObject jsonObject = accessToken.toJSONObject();
            sharedPreferences.edit()
                .putString(CACHED_ACCESS_TOKEN_KEY, jsonObject.toString())
                .apply();
        } catch (JSONException e) {
            // a token that cannot be serialized is not cached
        }

    }

    public void clear() {
        sharedPreferences.edit()
            .remove(CACHED_ACCESS_TOKEN_KEY)
            .apply();
        // The legacy store is touched only under the same flag that allows loading from it.
        if (isLegacyUpgradeAllowed()) {
            getLegacyTokenHelper().clear();
        }

    }

    private boolean hasCachedToken() {
        return sharedPreferences.contains(CACHED_ACCESS_TOKEN_KEY);
    }

    private AccessToken readCachedToken() {
        String jsonString = sharedPreferences.getString(CACHED_ACCESS_TOKEN_KEY, null);
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                return AccessToken.createFromJSONObject(jsonObject);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private boolean isLegacyUpgradeAllowed() {
        return FacebookSdk.isLegacyTokenUpgradeSupported();
    }

    private AccessToken loadLegacyToken() {
        LegacyTokenHelper legacyTokenHelper = getLegacyTokenHelper();
        Bundle bundle = legacyTokenHelper.load();
        // Null unless a legacy bundle exists and LegacyTokenHelper.hasTokenInformation accepts it.
        return bundle != null && LegacyTokenHelper.hasTokenInformation(bundle) ? AccessToken.createFromLegacyCache(bundle) : null;
    }

    /**
     * Lazily builds the helper through helperFactory on first call; later calls return the same
     * field value.
     */
    private LegacyTokenHelper getLegacyTokenHelper() {
        if (legacyTokenHelper == null) {
            synchronized (this) {
                if (legacyTokenHelper == null) {
                    legacyTokenHelper = helperFactory.createLegacyTokenHelper();
                }
            }
        }

        return legacyTokenHelper;
    }

    /**
     * Default factory used by the public constructor; the package-private constructor can receive
     * a different one.
     */
    static class LegacyTokenHelperFactory {
        public LegacyTokenHelper createLegacyTokenHelper() {
            return new LegacyTokenHelper(FacebookSdk.getApplicationContext());
        }
    }
}
