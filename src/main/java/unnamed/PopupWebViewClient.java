package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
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

class PopupWebViewClient
        extends WebViewClient
        implements DownloadListener {

    private AbstractAdClientView adView;

    private String clickTrackingUrl;

    private WebView webView;

    /**
     * Set from isRedirection; when true, every http(s) URL is first given to openInApp.
     */
    private boolean inAppAllowed;

    private String previousUrl;

    private String currentUrl;

    private String targetFrame;

    PopupWebViewClient(AbstractAdClientView adView, WebView webView, boolean isRedirection, boolean isVideo, String clickTrackingUrl, String targetFrame) {
        super();

        this.adView     = adView;
        this.webView    = webView;

        this.inAppAllowed       = isRedirection;
        this.clickTrackingUrl   = clickTrackingUrl;
        this.targetFrame        = targetFrame;
    }

    private static boolean isHttpUrl(String url) {
        return startsWithIgnoreCase(url, "http://") ||
                startsWithIgnoreCase(url, "https://");
    }

    private static boolean startsWithIgnoreCase(String s, String p) {
        // With ignoreCase true this compares only the first p.length() characters, and returns
        // false rather than throwing when s is shorter than p.
        return s.regionMatches(true, 0, p, 0, p.length());
    }

    /**
     * API 21+ overload; it reads the URL from the request and otherwise behaves like the String
     * overload.
     */
    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + request.getUrl().toString());
        // Moves the old current URL into previousUrl before recording the new one, so the last two
        // navigations are kept.
        previousUrl = currentUrl;
        currentUrl  = request.getUrl().toString();

        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + url);

        previousUrl = currentUrl;
        currentUrl  = url;

        return handleUrl(view, url);
    }

    private boolean handleUrl(WebView view, String url) {

        // The decoded URL is used only for matching; the raw URL is what gets opened. If decoding
        // fails, the raw URL is also used for matching.
        String url_decoded = url;

        try {
            url_decoded = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed percent escape raises IllegalArgumentException; it is only printed, not
            // rethrown.
            e.printStackTrace();
        }
        // handle play store intents
        if (url_decoded.startsWith("https://play.google.com/store/apps/") ||
                url_decoded.startsWith("https://play.google.com/store/apps/")) {
            String marketUrl = url.replaceFirst("https://play.google.com/store/apps/", "market://");

            // If the market intent cannot be started, this returns false and the URL falls through
            // to the http(s) handling below.
            if (startViewIntent(marketUrl)) {
                return true;
            }
        }
        if (isHttpUrl(url_decoded)) {
            if (shouldUseBrowser(url_decoded)) {
                if (openInApp(view.getContext(), url)) {
                    return true;
                }
            }
            Util.openBrowsableIfPossible(view.getContext(), url);
            return true;
        }
        // Schemes other than http(s) return false, so the WebView handles them itself.
        return false;
    }

    /**
     * A true result means the URL is first given to openInApp. The result is false only when
     * inAppAllowed is off, the URL lacks "[inapp]", and targetFrame is "_blank".
     */
    private boolean shouldUseBrowser(String url) {

        if (inAppAllowed) {
            return true;
        } else if (url.contains("[inapp]")) {
            return true;
        } else if ("_blank".equals(targetFrame)) {
            return false;
        }
        return true;
    }

    private boolean openInApp(Context context, String url) {
        return IntentLauncher.openUrl(context, url, targetFrame);
    }

    /**
     * Starts an ACTION_VIEW intent from adView's context. Any exception, such as no activity being
     * able to handle the URI, is logged and returns false.
     */
    private boolean startViewIntent(String url) {

        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse(url));

            adView.getContext().startActivity(intent);

            // This is reached only when startActivity did not throw, so a failed launch leaves the
            // activity open.
            closeActivity(adView);

            return true;
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
            return false;
        }
    }

    /**
     * Hands the download URL to openBrowsableIfPossible instead of downloading inside the WebView.
     * For a fullscreen adView where H() holds, it then calls u(false) and K(); otherwise it
     * finishes the WebView's AdClientSdkActivity.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Util.openBrowsableIfPossible(webView.getContext(), url);

        if (adView.isFullscreen() && adView.H()) {
            adView.u(false);
            ((AdClientView) adView).K();
        } else {
            closeActivity(webView);
        }
    }

    /**
     * Finishes the view's context only when it is an AdClientSdkActivity; any other context is
     * left alone.
     */
    private void closeActivity(View v) {
        Context context = v.getContext();
        if (context != null && context instanceof AdClientSdkActivity) {
            ((AdClientSdkActivity) context).finish();
        }
    }

}
