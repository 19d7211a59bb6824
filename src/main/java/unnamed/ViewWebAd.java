/*
 * Wraps any View as a WebAd. getWebView returns it cast when it is a WebView and null otherwise,
 * and keepAttached always returns false.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

public class ViewWebAd
        extends WebAd {

    private final View view;

    public ViewWebAd(View view) {
        super();
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    protected WebView getWebView() {
        return (view instanceof WebView ? (WebView) view : null);
    }

    public boolean keepAttached() {
        return false;
    }

}
