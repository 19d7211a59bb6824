/*
 * Runs a translation by loading a formatted page URL in an off-screen WebView and reading the
 * answer from a URL the page later reaches. Subclasses supply the URL template, the base URL, a
 * script asset name, a begin tag and a source tag. doTranslate installs a WebViewClient that
 * injects the asset once the base site finishes loading. When a URL carrying the begin tag
 * appears, it decodes the rest of that URL and hands it to the callback. One WebView is shared by
 * all instances through a static weak reference, and all WebView work runs on the activity's UI
 * thread.
 */
package aio.translate.translateaio.core.network;

import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.core.network.factory.ITranslator;
import aio.translate.translateaio.utils.CommonUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public abstract class BaseConnector implements ITranslator {

    /**
     * Static, so every connector reuses one WebView. It is weak so the view can be collected,
     * after which doTranslate creates a new one.
     */
    private static WeakReference<WebView> webViewWeakReference;
    protected static final Object mutex = new Object();
    /**
     * Together with redirect, this tracks whether a finished page belongs to a redirect chain, so
     * that onPageFinished acts only once per real load.
     */
    private boolean loadingFinished = true;
    private boolean redirect = false;
    /**
     * Set after an unexpected page has been reloaded once. A second unexpected page then gives an
     * empty result instead of another reload.
     */
    private boolean isRetry;
    private Activity activity;
    private WebView webView;

    protected BaseConnector(Activity a) {
        this.activity = a;
        // Creates a view only when none is alive. Otherwise this instance's webView stays null
        // until doTranslate fetches the shared one.
        if (webViewWeakReference == null || webViewWeakReference.get() == null) {
            webView = new WebView(a);
            webViewWeakReference = new WeakReference<>(webView);
        }
    }

    /**
     * method to load url
     */
    protected void doTranslate(String from, String to, String txt, final ICallBack callBack) {
        isRetry = false;
        // When the activity is finishing or destroyed, nothing is loaded and the callback is never
        // called.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
            activity.runOnUiThread(() -> {
                // The weak reference may have been cleared since construction, so the view is
                // fetched again and recreated if it is gone.
                webView = webViewWeakReference.get();
                if (webView == null) {
                    webViewWeakReference = new WeakReference<>(new WebView(activity));
                    webView = webViewWeakReference.get();
                }
                webView.getSettings().setJavaScriptEnabled(true); // enable javascript
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setUserAgentString("");
                // Any console message from the page ends the request with an empty result.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage cm) {
                        callBack.onSuccess("", getSourceTag());
                        return true;
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // A new URL arriving before the previous load finished marks a redirect,
                        // so the next onPageFinished is skipped. Loading it here keeps navigation
                        // inside this WebView.
                        if (!loadingFinished)
                            redirect = true;
                        loadingFinished = false;
                        webView.loadUrl(request.getUrl().toString());
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        loadingFinished = false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // There are three cases. A URL with the begin tag carries the answer. A
                        // URL on the base site gets the script injected. Any other URL is reloaded
                        // once and then reported as empty.
                        if (!redirect) {
                            loadingFinished = true;
                            if (url.contains(getBeginTag())) {
                                String s;
                                try {
                                    // Every occurrence of the begin tag is removed, and what
                                    // remains is percent-decoded as UTF-8. For example,
                                    // hola%20mundo becomes hola mundo.
                                    s = URLDecoder.decode(url.replace(getBeginTag(), ""), StandardCharsets.UTF_8.name());
                                    callBack.onSuccess(s, getSourceTag());
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    callBack.onSuccess("", getSourceTag());
                                }
                            } else if (url.contains(getBaseUrl()))
                                view.loadUrl(CommonUtils.extractText(activity.getAssets(), getJsFileName()));
                            else {
                                if (isRetry) {
                                    callBack.onSuccess("", getSourceTag());
                                } else {
                                    webView.reload();
                                    isRetry = true;
                                }
                            }
                        } else {
                            // Clears the flag so the next finished page is handled normally.
                            redirect = false;
                        }
                    }
                });

                Log.d("eeeee", "raw: " + txt);
                String x;
                try {
                    // URLEncoder turns spaces into +, which is replaced with %20. For example,
                    // good day becomes good%20day.
                    x = URLEncoder.encode(txt, StandardCharsets.UTF_8.name()).replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    x = txt;
                }
                Log.d("eeeee", "url en: " + x);
                // The template takes the source language, the target language and the encoded
                // text, in that order.
                String str = String.format(getUrl(), from, to, x);
                Log.d("eeeee", "url: " + str);
                webView.loadUrl(str);
            });
    }

    protected abstract String getUrl();

    protected abstract String getSourceTag();

    protected abstract String getBaseUrl();

    protected abstract String getJsFileName();

    protected abstract String getBeginTag();

}
