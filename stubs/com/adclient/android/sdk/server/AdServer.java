// Stand-in for the AdClient ad server: answers a placement key with the response the core reads
// ({"RESPONSE_CHAIN": [...]}) from a JSON file (placements.json next to this file, or the file the system
// property adclient.server.file names). No request leaves the machine.
package com.adclient.android.sdk.server;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public final class AdServer {

    public static final String FILE_PROPERTY = "adclient.server.file";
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
}
