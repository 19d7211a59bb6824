/*
 * Serves as the JavaScript interface object for the ad creative. WebView calls these annotated
 * methods on its own background thread, so any call that changes views is wrapped in
 * adView.postRunnable; getters and setExpandProperties run directly. It turns creative commands
 * into calls on the ad view. It works with ClickDetector through recordOpen and recordClick so a
 * click is not reported twice, and with AdWebViewClient for link handling and download settings.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AdClientView;

public class MraidBridge {

    private final AdClientView adView;

    /**
     * Created once per bridge. ClickDetector reads its ignoreSwipe flag to drop swipes that move
     * more than 100 pixels.
     */
    private MraidExpandProperties expandHelper;

    public MraidBridge(AdClientView adView) {
        super();
        this.adView = adView;
        this.expandHelper = new MraidExpandProperties(adView);
    }

    @JavascriptInterface
    public void sendJSErrorMessage(final String errorMsg) {
        AdClientLog.d("AdClientSDK", "JSErrorMessage : " + errorMsg);
        // The error is logged immediately, but reported to the ad view only when the posted
        // runnable runs.
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.reportError(errorMsg);
            }
        });
        return;
    }

    @JavascriptInterface
    public String getVersion() {
        AdClientLog.d("AdClientSDK", "getVersion : 4.4");
        // A fixed string is logged and returned to the creative.
        return "4.4";
    }

    @JavascriptInterface
    public void logEntry(String message) {
        AdClientLog.d("AdClientSDK", message, null);
    }

    @JavascriptInterface
    public void setPlacementType(int type) {
        // The integer from the creative is turned into a placement type by
        // AdPlacementType.fromCode.
        adView.setPlacementType(AdPlacementType.fromCode(type));
    }

    @JavascriptInterface
    public void expand() {
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.expandAd();
            }
        });
    }

    @JavascriptInterface
    public void expand(final String url) {
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.expandAd(url);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // A fullscreen ad with downloads enabled only sets a flag, and
        // AdWebViewClient.onDownloadStart performs the close later. Every other case closes on the
        // posted runnable.
        if (adView.isFullscreen() && adView.getWebViewClient().isDownloadEnabled()) {
            adView.setCloseDeferred(true);
        } else {
            adView.postRunnable(new Runnable() {
                @Override
                public void run() {
                    adView.closeAd();
                }
            });
        }
    }

    @JavascriptInterface
    public void open(final String url) {
        // Recorded before posting, so the pending ClickDetector check sees firedOpen and does not
        // report a second click. recordOpen reports a click itself if nothing was recorded yet.
        if (adView.getClickDetector() != null) {
            adView.getClickDetector().recordOpen();
        }
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                String urlWithProtocol = url;
                if (!urlWithProtocol.startsWith("http://") && !urlWithProtocol.startsWith("https://")) {
                    urlWithProtocol = "http://" + urlWithProtocol;
                }

                // Trying to invoke for specific url
                if (!adView.getWebViewClient().handleUrl(adView, urlWithProtocol)) {
                    // Reached only when handleUrl neither launched nor browsed the link; the URL
                    // then loads inside the ad view.
                    adView.loadUrl(urlWithProtocol);
                }
            }
        });
    }

    @JavascriptInterface
    public void setExpandProperties(String properties) {
        expandHelper.parseProperties(properties);
    }

    public MraidExpandProperties getExpandHelper() {
        return expandHelper;
    }

    @JavascriptInterface
    public void showNativeMessageDialog(String message, String buttonLabels) {
        AdClientLog.d("AdClientSDK", "showNativeMessageDialog : " + message + ",   " + buttonLabels);
        new NativeDialogBridge(adView).showDialog(message, buttonLabels);
    }

    @JavascriptInterface
    public boolean getDirectFileDownload() {
        return adView.getWebViewClient().isDownloadEnabled();
    }

    @JavascriptInterface
    public String getInstallActionSubId() {
        return adView.getWebViewClient().getInstallSubId();
    }

    @JavascriptInterface
    public void setDirectFileDownload(boolean enable, String subAdId) {
        // A null subAdId keeps the install sub id that is already configured.
        adView.setDirectFileDownload(enable, subAdId == null ? getInstallActionSubId() : subAdId);
    }

    @JavascriptInterface
    public void fireImpressions() {
        AdClientLog.d("AdClientSDK", "FROM TEMPLATE fireImpressions !!!!!!!!!!!!!!");
        // Impressions come only from the creative's call; this bridge adds no de-duplication.
        AdTracker.reportImpression(adView);
    }

    @JavascriptInterface
    public void fireClicks() {
        AdClientLog.d("AdClientSDK", "FROM TEMPLATE fireClicks!!!!!!!!!!!!!!");
        if (adView.getClickDetector() != null) {
            // Marking the click stops the delayed ClickDetector check from reporting the same tap
            // again.
            adView.getClickDetector().recordClick();
        }
        AdTracker.reportClick(adView);
    }
}
