package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

/**
 * Runs the page of a web ad: loads its markup, tells it its state, size and visibility through
 * the mraid object, and turns the page's "mraid://" requests (close, open, playVideo, event) into
 * listener calls. Other links the page follows are opened as clicks.
 */
public class WebViewController {
    public final Point size = new Point();
    public final Rect defaultPosition = new Rect();
    public WebView webView;
    public NavigationListener navigationListener;
    public EventListener eventListener;
    private final AdData adData;
    /**
     * Null until the first setViewable, so the first call always reaches the page, even with
     * false.
     */
    private Boolean viewable;

    public interface NavigationListener {
        void onClose();

        void onOpenUrl(Uri url);

        void onPlayVideo(Uri url);
    }

    public interface EventListener {
        void onEvent(String result, String url);
    }

    public WebViewController(Activity context, AdData adData, AdData.Config adConfig) {
        this.adData = adData;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void attach(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(Uri.parse(url));
            }
        });
    }

    /**
     * Always returns true, so the WebView never loads a followed URL itself. An mraid host other
     * than the four known ones is consumed with no call. Both listeners are used unchecked, so
     * they must be set before the page navigates.
     */
    boolean handleUrl(Uri uri) {
        if ("mraid".equals(uri.getScheme())) {
            String command = uri.getHost();
            if ("close".equals(command)) {
                navigationListener.onClose();
            } else if ("open".equals(command)) {
                // The target comes from the url query parameter, already decoded by
                // getQueryParameter.
                navigationListener.onOpenUrl(Uri.parse(uri.getQueryParameter("url")));
            } else if ("playVideo".equals(command)) {
                navigationListener.onPlayVideo(Uri.parse(uri.getQueryParameter("url")));
            } else if ("event".equals(command)) {
                eventListener.onEvent(uri.getQueryParameter("result"), uri.getQueryParameter("url"));
            }
            return true;
        }
        navigationListener.onOpenUrl(uri);
        return true;
    }

    public void load() throws IOException {
        if (adData.markup == null) {
            throw new IOException("Ad " + adData.id + " has no markup");
        }
        webView.loadDataWithBaseURL(adData.baseUrl, adData.markup, "text/html", "UTF-8", null);
    }

    public void updateSize() {
        size.set(webView.getWidth(), webView.getHeight());
        fire("fireSizeChangeEvent(" + size.x + "," + size.y + ")");
    }

    public void setViewable(boolean isViewable) {
        if (viewable == null || viewable != isViewable) {
            viewable = isViewable;
            fire("fireViewableChangeEvent(" + isViewable + ")");
        }
    }

    public void updateDefaultPosition() {
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        // Uses the size stored by the last updateSize, so updateSize should run first. For
        // example, a 320x50 view at (0, 100) gives the rect (0, 100, 320, 150).
        defaultPosition.set(location[0], location[1], location[0] + size.x, location[1] + size.y);
    }

    public void setState(WebViewState state) {
        fire("fireStateChangeEvent('" + state + "')");
    }

    public void fireReady() {
        fire("fireReadyEvent()");
    }

    private void fire(String call) {
        if (webView != null) {
            // The window.mraid guard turns the call into a no-op while the page has not defined
            // mraid.
            webView.evaluateJavascript("window.mraid && mraid." + call, null);
        }
    }
}
