// Stand-in for the AdClient SDK's HTTP helper (com.adclient.android.sdk.managers.httpfacade.HttpFacadeURLConnection):
// a GET that returns the response body. The only requests the app makes go to the ad server stand-in
// (AdServer.NATIVE_URL), which answers them in-process.
package com.adclient.android.sdk.managers.httpfacade;

import android.content.Context;

import com.adclient.android.sdk.server.AdServer;

import org.json.JSONObject;

import java.io.IOException;

public final class HttpFacadeURLConnection {

    private HttpFacadeURLConnection() {
    }

    /** The body of a GET of the URL; an empty body when there is nothing to serve. */
    public static String execute(Context context, String url, int connectTimeoutMillis, int readTimeoutMillis) throws IOException {
        JSONObject response = AdServer.getNativeResponse(url);
        return response != null ? response.toString() : "";
    }
}
