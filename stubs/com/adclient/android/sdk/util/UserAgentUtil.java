// Stand-in for the AdClient SDK's user agent helper (com.adclient.android.sdk.util.UserAgentUtil).
package com.adclient.android.sdk.util;

import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentUtil {

    private UserAgentUtil() {
    }

    /** The web view's user agent, or the system's HTTP agent when no web view is available. */
    public static String getUserAgent(Context context, boolean forWebView) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent");
        }
    }
}
