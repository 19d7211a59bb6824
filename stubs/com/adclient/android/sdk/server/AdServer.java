// Stand-in for the AdClient ad server: answers a placement key with the response the core reads
// ({"RESPONSE_CHAIN": [...]}) from a JSON file (placements.json next to this file, or the file the system
// property adclient.server.file names). No request leaves the machine. Native requests (URLs under NATIVE_URL, see
// HttpFacadeURLConnection) get one chain entry at a time in the native response form.
package com.adclient.android.sdk.server;

import android.net.Uri;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okio.Okio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AdServer {

    public static final String FILE_PROPERTY = "adclient.server.file";
    /** Native requests: NATIVE_URL + "?key=<placement key>&entry=<index in the chain>". The host never resolves. */
    public static final String NATIVE_URL = "http://adserver.adclient.invalid/native";
    static final String DEFAULT_FILE = "stubs/com/adclient/android/sdk/server/placements.json";

    private static String readPath;
    private static String readText;

    private AdServer() {
    }

    /** The placement's response, or null when the file has no such placement or cannot be read. */
    public static JSONObject getResponse(String placementKey) {
        if (placementKey == null) {
            return null;
        }
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        try {
            return new JSONObject(read(file)).optJSONObject(placementKey);
        } catch (IOException | JSONException e) {
            AdClientLog.e("AdClientSDK", "Ad server file " + file.getAbsolutePath() + " not readable", e);
            return null;
        }
    }

    /** The file's text, read again only when another file is named. */
    private static synchronized String read(File file) throws IOException {
        if (!file.getPath().equals(readPath)) {
            try (InputStream in = new FileInputStream(file)) {
                readText = Okio.buffer(Okio.source(in)).readUtf8();
            }
            readPath = file.getPath();
        }
        return readText;
    }

    /**
     * The answer to a native request: the chain entry the URL names as {"type":"native", "bannerId", "placementId",
     * "appNetwork": {"name", "parameters"}}, or null past the chain's end.
     */
    public static JSONObject getNativeResponse(String requestUrl) {
        Uri uri = Uri.parse(requestUrl);
        String key = uri.getQueryParameter("key");
        String entry = uri.getQueryParameter("entry");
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
}
