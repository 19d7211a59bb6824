/*
 * Shows a full-screen web ad through a WebViewController, forwarding its navigation and page
 * events to a URL handler and a WebAdState. The first global layout that finds the controller with
 * no size sets its default position and state and fires ready. The close button can be held back
 * by a CloseDelayTimer, whose finished state is saved under "canClose". On pause the ad result is
 * reported after 500 ms through a static timer that a following onCreateView cancels, and on hide
 * the pending touches are flushed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.adincube.sdk.layout.AdLayout;

import java.io.IOException;

public final class WebViewAd extends FullScreenAd implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so it is shared by all instances: a newly created view cancels a pending result from
     * any earlier ad.
     */
    private static CountDownTimer hideTimer = null;

    private UrlActionHandler jsBridge = null;
    private TouchTracker touchListener = null;
    private CloseDelayTimer autoCloseTask = null;
    private WebAdState viewState = null;

    private WebViewController webViewController;

    /**
     * Runs on every layout of the activity content, updating the size and viewability each time.
     */
    @Override
    public final void onGlobalLayout() {

        // did the controller already have a size before this layout?
        boolean fitsScreen = this.webViewController.size.x != 0 || this.webViewController.size.y != 0;

        this.webViewController.updateSize();

        this.webViewController.setViewable(this.webViewController.webView.getVisibility() == View.VISIBLE);

        // Only the first sized layout sets the default position and state and fires ready.
        if (!fitsScreen) {

            // First layout:
            this.webViewController.updateDefaultPosition();
            this.webViewController.setState(WebViewState.DEFAULT);
            this.webViewController.fireReady();
        }

    }

    @Override
    public final View onCreateView(Activity activity, Bundle savedInstanceState, AdData eventListener, AdScreenListener innerListener) {
        // If the ad was paused less than 500ms ago, we cancel its pending result:
        if (WebViewAd.hideTimer != null) {
            WebViewAd.hideTimer.cancel();
            WebViewAd.hideTimer = null;
        }
        // A fresh state for each view created; the pause timer reads it to compute the result.
        this.viewState = new WebAdState();

        View view = super.onCreateView(activity, savedInstanceState, eventListener, innerListener);

        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Receives the touch tracker that createContentView assigns.
        this.jsBridge = new UrlActionHandler(activity, innerListener, this.clickGuard, this.touchListener);

        this.adView.setClosable(true);

        // web-view may only be closed after a given duration, unless the saved state allows it:
        if (this.adConfig.closeButtonDelay != null && (savedInstanceState == null || !savedInstanceState.getBoolean("canClose", false))) {
            this.adView.setClosable(false);

            this.autoCloseTask = CloseDelayTimer.create(this.adConfig, this.adView, this.viewState);
            this.autoCloseTask.start();
        }

        return view;
    }

    @Override
    public final void saveState(Bundle outState) {
        // The ad may be closed after restore when no delay timer was started or it has finished.
        outState.putBoolean("canClose", this.autoCloseTask == null || this.autoCloseTask.finished);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Report the result after a short delay, unless the ad is shown again before:
        WebViewAd.hideTimer = new CountDownTimer(500, 250) {

            public final void onTick(long millisUntilFinished) {
                // just wait
            }

            public final void onFinish() {
                WebViewAd.this.adListener.onResult(WebViewAd.this.adData, WebViewAd.this.viewState.getResult(true));
            }

        };
        WebViewAd.hideTimer.start();
    }

    @Override
    protected final AdLayout getAdInfo() {
        AdLayout adInfo = super.getAdInfo();

        // The ratio is set only when both sizes are known, for example 300 by 250 gives 1.2.
        if (this.adData.width != null && this.adData.height != null) {
            adInfo.setAspectRatio((double) this.adData.width.intValue() / this.adData.height.intValue());
        }

        return adInfo;
    }

    @Override
    @SuppressLint("NewApi")
    protected final View createContentView() {
        WebView webView;

        webView = new WebView(this.context);

        // Create the controller:
        this.webViewController = new WebViewController(this.context, this.adData, this.adConfig);
        this.webViewController.navigationListener = this.webViewListener;
        this.webViewController.eventListener = this.webPageListener;
        this.webViewController.attach(webView);

        // Init all:
        try {
            this.webViewController.load();
        } catch (IOException e) {
            this.errorHandler.handle(e);
        }

        // Setup the touch listener:
        this.touchListener = new TouchTracker(this.adData, this.adConfig, this.gestureConfig);
        webView.setOnTouchListener(this.touchListener);
        // The tracker is created here, after the controller, and onHide later reads its pending
        // touches.
        this.touchListener.start();

        return webView;
    }

    @Override
    protected final ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // ---------------------------------------------------------------------------------------------

    private WebViewController.NavigationListener webViewListener = new WebViewController.NavigationListener() {

        @Override
        public final void onClose() {
            WebViewAd.this.close();
        }

        @Override
        public final void onOpenUrl(Uri url) {
            WebViewAd.this.jsBridge.openUrl(url);
        }

        @Override
        public final void onPlayVideo(Uri url) {
            WebViewAd.this.jsBridge.playVideo(url);
        }
    };

    private WebViewController.EventListener webPageListener = new WebViewController.EventListener() {

        @Override
        public final void onEvent(String result, String url) {
            WebViewAd.this.viewState.onEvent(result, url);
        }
    };

    @Override
    public final void onDestroy() {
        // Removes the layout listener added in onCreateView.
        if (this.context != null) {
            this.context.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    protected final void onHide() {
        super.onHide();

        // we hide asap:
        this.webViewController.setState(WebViewState.HIDDEN);

        WebViewController controller = this.webViewController;
        // WebView.onPause exists only from API level 11.
        if (controller.webView != null && Build.VERSION.SDK_INT >= 11) {
            controller.webView.onPause();
        }

        if (this.autoCloseTask != null) {
            this.autoCloseTask.cancel();
        }

        TouchTracker tracker = this.touchListener;
        // Sends each pending touch and then clears the list while holding its lock, so none is
        // added between the two steps.
        synchronized (tracker.pendingTouches) {
            for (TouchTracker.PendingTouch touch : tracker.pendingTouches) {
                tracker.send(touch);
            }
            tracker.pendingTouches.clear();
        }
    }
}
