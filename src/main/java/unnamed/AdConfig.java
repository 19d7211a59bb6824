package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okio.Okio;

import java.io.IOException;
import java.io.InputStream;

/**
 * The ad placements shipped with the app in assets/ad_config.json: the Google app id, the banner
 * unit, the AdClient placement that stands in for the banner, and the interstitial units (category,
 * placement, daily limit) in priority order.
 */
public class AdConfig {
    static final String FILE = "ad_config.json";

    private static AdConfig shipped;

    private final JSONObject json;

    public AdConfig(JSONObject json) {
        this.json = json;
    }

    /** Reads the shipped file once; every later call (each screen's banner) gets the same config. */
    public static synchronized AdConfig load(Context context) {
        if (shipped != null) {
            return shipped;
        }
        try (InputStream in = context.getAssets().open(FILE)) {
            shipped = new AdConfig(new JSONObject(Okio.buffer(Okio.source(in)).readUtf8()));
            return shipped;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
    }

    public String getAppId() {
        return json.optString("admob_app_id");
    }

    public String getBannerPlacement() {
        return json.optString("banner");
    }

    public String getBannerFallbackPlacement() {
        return json.optString("banner_fallback");
    }

    public JSONArray getInterstitials() {
        JSONArray units = json.optJSONArray("interstitials");
        return units != null ? units : new JSONArray();
    }
}
