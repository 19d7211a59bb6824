// Stand-in for the AdClient ad server: answers a placement key with the response the core reads
// ({"RESPONSE_CHAIN": [...]}) from a JSON file (placements.json next to this file, or the file the system
// property adclient.server.file names). No request leaves the machine. Native requests (URLs under NATIVE_URL, see
// HttpFacadeURLConnection) get one chain entry at a time in the native response form.
package com.adclient.android.sdk.server;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class AdServer {

    public static final String FILE_PROPERTY = "adclient.server.file";
    /** Native requests: NATIVE_URL + "?key=<placement key>&entry=<index in the chain>". The host never resolves. */
    public static final String NATIVE_URL = "http://adserver.adclient.invalid/native";
    static final String DEFAULT_FILE = "stubs/com/adclient/android/sdk/server/placements.json";

    private AdServer() {
    }

    /** The placement's response, or null when the file has no such placement or cannot be read. */
    public static JSONObject getResponse(String placementKey) {
        if (placementKey == null) {
            return null;
        }
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).optJSONObject(placementKey);
        } catch (IOException | JSONException e) {
            AdClientLog.e("AdClientSDK", "Ad server file " + file.getAbsolutePath() + " not readable", e);
            return null;
        }
    }

    /**
     * The answer to a native request: the chain entry the URL names as {"type":"native", "bannerId", "placementId",
     * "appNetwork": {"name", "parameters"}}, or null past the chain's end.
     */
    public static JSONObject getNativeResponse(String requestUrl) {
        String key = queryParameter(requestUrl, "key");
        String entry = queryParameter(requestUrl, "entry");
        JSONObject response = getResponse(key);
        JSONArray chain = response != null ? response.optJSONArray("RESPONSE_CHAIN") : null;
        int index = entry != null ? Integer.parseInt(entry) : 0;
        if (chain == null || index >= chain.length()) {
            return null;
        }
        try {
            JSONObject chainEntry = chain.getJSONObject(index);
            return new JSONObject()
                    .put("type", "native")
                    .put("version", "1.0")
                    .put("bannerId", chainEntry.optInt("BANNER_ID"))
                    .put("placementId", chainEntry.optInt("PLACEMENT_ID"))
                    .put("appNetwork", new JSONObject()
                            .put("name", chainEntry.optString("AD_NETWORK"))
                            .put("parameters", chainEntry.optJSONObject("AD_NETWORK_PARAMETERS")));
        } catch (JSONException e) {
            AdClientLog.e("AdClientSDK", "Chain entry " + index + " of " + key + " unusable", e);
            return null;
        }
    }

    private static String queryParameter(String url, String name) {
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
