/*
 * Version-guarded front for WebViewLifecycle. pause and resume do nothing when the WebView is null
 * or the device runs below Honeycomb; otherwise each creates a new WebViewLifecycle for that
 * single call.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

public class WebViewLifecycleCompat {
    private final WebView webView;

    public WebViewLifecycleCompat(WebView webView) {
        this.webView = webView;
    }

    public void pause() {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The version check keeps these calls off older devices, where WebView has no onPause
            // or onResume.
            WebViewLifecycle webViewLifecycle = new WebViewLifecycle(webView);
            webViewLifecycle.pauseWebView();
        }
    }

    public void resume() {
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WebViewLifecycle webViewLifecycle = new WebViewLifecycle(webView);
            webViewLifecycle.resumeWebView();
        }
    }
}
