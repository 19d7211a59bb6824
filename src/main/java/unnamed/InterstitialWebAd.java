/*
 * Wraps an interstitial object of any type as a WebAd. getWebView returns it only when it actually
 * is a WebView, and null otherwise.
 */
package unnamed;

import android.webkit.WebView;

public class InterstitialWebAd
        extends WebAd {

    private final Object interstitial;

    public InterstitialWebAd(Object interstitial) {
        super();
        this.interstitial = interstitial;
    }

    public Object getInterstitial() {
        return interstitial;
    }

    @Override
    protected WebView getWebView() {
        return (interstitial instanceof WebView ? (WebView) interstitial : null);
    }

    public void showAd() {
    }

}
