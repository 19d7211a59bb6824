/*
 * Wraps a rewarded ad object as a WebAd. getWebView returns it only when it is a WebView, and null
 * otherwise.
 */
package unnamed;

import android.webkit.WebView;

public class RewardedWebAd
        extends WebAd {

    final Object rewarded;

    public RewardedWebAd(Object rewarded) {
        super();
        this.rewarded = rewarded;
    }

    public Object getRewarded() {
        return rewarded;
    }

    @Override
    protected WebView getWebView() {
        return (rewarded instanceof WebView ? (WebView) rewarded : null);
    }

    public void showAd() {
    }

}
