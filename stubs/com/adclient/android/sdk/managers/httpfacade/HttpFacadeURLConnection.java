// Stand-in for the AdClient SDK's HTTP helper (com.adclient.android.sdk.managers.httpfacade.HttpFacadeURLConnection):
// a GET that returns the response body. Requests to the ad server stand-in (AdServer.NATIVE_URL) are answered by
// AdServer in-process; other URLs are fetched with HttpURLConnection.
package com.adclient.android.sdk.managers.httpfacade;

import android.content.Context;

import com.adclient.android.sdk.server.AdServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpFacadeURLConnection {

    private static final int DEFAULT_TIMEOUT_MILLIS = 15000;

    private HttpFacadeURLConnection() {
    }

    /** The body of a GET of the URL; timeouts of 0 take the default. An empty body when there is nothing to serve. */
    public static String execute(Context context, String url, int connectTimeoutMillis, int readTimeoutMillis) throws IOException {
        if (url.startsWith(AdServer.NATIVE_URL)) {
            JSONObject response = AdServer.getNativeResponse(url);
            return response != null ? response.toString() : "";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeoutMillis > 0 ? connectTimeoutMillis : DEFAULT_TIMEOUT_MILLIS);
        connection.setReadTimeout(readTimeoutMillis > 0 ? readTimeoutMillis : DEFAULT_TIMEOUT_MILLIS);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
