package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientSdkActivity;
import com.adclient.android.sdk.view.AdClientView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Web view client that routes Play Store and http(s) links to external handlers and opens downloads in the browser.
 */
public class AdWebViewClient extends WebViewClient implements DownloadListener {

    /**
     * False by default, so onDownloadStart drops every download until configure(true, ...) is
     * called.
     */
    private boolean downloadEnabled;

    /**
     * Only stored here and handed back to the JavaScript bridge.
     */
    private String installSubId;

    /**
     * Also clears the recorded URL history, so a reconfigured ad starts with none.
     */
    public void configure(boolean downloadEnabled, String installSubId) {
        this.downloadEnabled = downloadEnabled;
        this.installSubId = installSubId;
        previousUrl = null;
        currentUrl = null;
    }

    /**
     * Set from each intercepted navigation; previousUrl keeps the value that was current before
     * it.
     */
    private String currentUrl;

    private String previousUrl;

    private final AbstractAdClientView adView;

    public AdWebViewClient(AbstractAdClientView adView) {
        super();
        this.adView = adView;
    }

    private static boolean isHttpUrl(String urlString) {
        return (startsWithIgnoreCase(urlString, "http://")) || (startsWithIgnoreCase(urlString, "https://"));
    }

    private static boolean startsWithIgnoreCase(String string, String searchString) {
        return string.regionMatches(true, 0, searchString, 0, searchString.length());
    }

    /**
     * When true, every http(s) link first goes to IntentLauncher, whatever linkTarget says.
     */
    private boolean inApp;

    /**
     * Passed to IntentLauncher and compared with "_blank"; a null value counts as not "_blank".
     */
    private String linkTarget;

    public void setInApp(boolean inApp) {
        this.inApp = inApp;
    }

    /**
     * System and hardware keys are left to the host instead of the web view.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        boolean result = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_FOCUS:
                result = true;
                break;
            // Any key not listed above, including text and arrow keys, is delivered to the web
            // page.
            default:
                result = false;
        }
        return result;
    }

    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + request.getUrl().toString());

        // History shifts before handling, so it records this request even when handleUrl sends it
        // outside the WebView.
        previousUrl = currentUrl;
        currentUrl = request.getUrl().toString();

        // Returning true stops the WebView from loading the URL itself.
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + url);

        previousUrl = currentUrl;
        currentUrl = url;

        return handleUrl(view, url);
    }

    /**
     * The prefix checks run on a URL-decoded copy, but the intent and browser calls get the
     * original string.
     */
    public boolean handleUrl(WebView view, String url) {
        boolean result = false;

        // Possible values - http(case sensitive) or HTTP -  we must handle only http/s
        String urlDecomposed = url;
        try {
            // If decoding throws, for example on a stray "%", the checks fall back to the raw URL.
            urlDecomposed = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }

        if ((urlDecomposed.startsWith("https://play.google.com/store/apps/")) || (urlDecomposed.startsWith("https://play.google.com/store/apps/"))) {
            String altScheme = url.replaceFirst("https://play.google.com/store/apps/", "market://");
            // If no app resolves the market intent, handling falls through to the http branch, so
            // the store page opens in a browser.
            if (launchIntent(altScheme)) {
                return true;
            }
            // else - missing google play
        }
        if (isHttpUrl(urlDecomposed)) {
            // IntentLauncher is tried first when the link should leave the ad; if it returns
            // false, the browser fallback runs.
            if (shouldUseExternalBrowser(urlDecomposed) && openWithHandler(view.getContext(), url)) {
                return true;
            }
            return Util.openBrowsableIfPossible(view.getContext(), url);
        }

        // Non-http schemes return false, so the WebView loads them itself.
        return result;
    }

    private boolean shouldUseExternalBrowser(String url) {
        // The "[inapp]" marker is looked for in the decoded URL.
        if (inApp || url.contains("[inapp]")) {
            return true;
        }
        // With no in-app flag, every link except a "_blank" target goes to the external handler.
        return !"_blank".equals(linkTarget);
    }

    private boolean openWithHandler(Context context, String urlString) {
        return IntentLauncher.openUrl(context, urlString, linkTarget);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The ad view is notified after every finished page load, not only the first.
        adView.onPageLoaded();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AdClientLog.e("AdClientSDK",
                "AdClientWebViewClient  onReceivedError (" + errorCode + ", \"" + description + "\")", null);
        // The numeric code and description reach the ad view as one error string.
        adView.reportError("errorCode: " + errorCode + ", description: " + description);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // Disabled downloads are dropped silently, with no browser and no close.
        if (!downloadEnabled) {
            return;
        }
        // After the URL is handed out, a close that MraidBridge.close deferred for a fullscreen ad
        // is carried out here, and the deferred flag is cleared first. Otherwise the hosting
        // activity is finished.
        Util.openBrowsableIfPossible(adView.getContext(), url);
        if (adView.isFullscreen() && adView.isCloseDeferred()) {
            adView.setCloseDeferred(false);
            ((AdClientView) adView).closeAd();
        } else {
            closeActivity(adView);
        }
    }

    /**
     * Starts the intent only if some activity can handle it, then finishes the hosting activity.
     * Any exception is logged and reported as false.
     */
    private boolean launchIntent(String urlString) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlString));
            if (Util.isActivityAvailableForIntent(adView.getContext(), intent)) {
                adView.getContext().startActivity(intent);
                closeActivity(adView);
                return true;
            }
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
            return false;
        }
        return false;
    }

    private void closeActivity(View view) {
        Context context = view.getContext();
        if (context != null) {
            if (context instanceof AdClientSdkActivity) {
                ((AdClientSdkActivity) context).finish();
            }
        }
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public String getInstallSubId() {
        return installSubId;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Logged after the base handler has been called with the same handler and error.
        AdClientLog.e("AdClientSDK", "AdClientWebViewClient  onReceivedSslError error: " + error, null);
    }
}
