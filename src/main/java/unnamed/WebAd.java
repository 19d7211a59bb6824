package unnamed;

import android.webkit.WebView;

/**
 * Base of the ads a network loader hands to the AdClient view: pause, resume and destroy reach the
 * ad's web view when it has one.
 */
public abstract class WebAd implements AdDestroyable {

    protected abstract WebView getWebView();

    public void pause() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void destroy() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.destroy();
        }
    }
}
