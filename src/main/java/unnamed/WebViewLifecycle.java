/*
 * Forwards pause and resume to a WebView's onPause and onResume and does nothing for a null view.
 * The annotation marks these calls as needing Honeycomb, API level 11.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WebViewLifecycle {
    private final WebView webView;

    public WebViewLifecycle(WebView webView) {
        this.webView = webView;
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }
}
