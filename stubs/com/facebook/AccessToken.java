/*
 * Stand-in for the Facebook SDK's access token (com.facebook.android:facebook-core): a token string
 * with its app and user ids and expiry time, turned to and from JSON and read from the legacy token
 * cache's Bundle.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {
    private final String token;
    private final String applicationId;
    private final String userId;
    private final long expiresAt;

    public AccessToken(String token, String applicationId, String userId, long expiresAt) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.expiresAt = expiresAt;
    }

    public String getToken() {
        return token;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        json.put("application_id", applicationId);
        json.put("user_id", userId);
        json.put("expires_at", expiresAt);
        return json;
    }

    /** Reads a token written by toJSONObject. */
    public static AccessToken createFromJSONObject(JSONObject json) throws JSONException {
        return new AccessToken(json.getString("token"), json.getString("application_id"),
            json.getString("user_id"), json.getLong("expires_at"));
    }

    /** Reads a token from the legacy cache's Bundle (see unnamed.LegacyTokenHelper). */
    public static AccessToken createFromLegacyCache(Bundle bundle) {
        return new AccessToken(bundle.getString("com.facebook.TokenCachingStrategy.Token"),
            bundle.getString("com.facebook.TokenCachingStrategy.ApplicationId"),
            bundle.getString("com.facebook.TokenCachingStrategy.UserId"),
            bundle.getLong("com.facebook.TokenCachingStrategy.ExpirationDate"));
    }
}
