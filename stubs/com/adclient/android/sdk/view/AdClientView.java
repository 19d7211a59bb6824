// Stand-in for the AdClient SDK's banner view (com.adclient.android.sdk.view.AdClientView): a WebView that
// shows, in itself, the view of the first network of its placement's chain that fills, or an HTML creative of the
// chain with the project's AdWebViewClient, AdChromeClient, ClickDetector and MraidBridge (as the page's
// "mraidBridge" JavaScript interface, behind a small mraid object). MRAID expand moves the view over the activity's
// content with a close button; close collapses it, or hides the banner. A response's REFRESH_INTERVAL (seconds)
// makes the project's RefreshHandler reload the banner after each shown ad.
package com.adclient.android.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.adclient.android.sdk.type.AdType;

import unnamed.AdLoader2;
import unnamed.AdChromeClient;
import unnamed.AdPlacementType;
import unnamed.AdTracker;
import unnamed.AdWebViewClient;
import unnamed.ClickDetector;
import unnamed.DimensionUtils;
import unnamed.MraidBridge;
import unnamed.MraidEvent;
import unnamed.MraidEventFirer;
import unnamed.MraidState;
import unnamed.RefreshHandler;
import unnamed.ViewUtils;
import unnamed.ViewWebAd;
import unnamed.WebAd;
import unnamed.WebViewLifecycleCompat;

@SuppressWarnings("deprecation")
public class AdClientView extends AbstractAdClientView {

    /** The page's mraid object: its calls go to the MraidBridge interface. */
    private static final String MRAID_JS = "<script>window.mraid=(function(b){var l={};return{"
            + "getVersion:function(){return b.getVersion();},"
            + "open:function(u){b.open(u);},expand:function(u){if(u){b.expand(u);}else{b.expand();}},"
            + "close:function(){b.close();},setExpandProperties:function(p){b.setExpandProperties(JSON.stringify(p));},"
            + "addEventListener:function(e,f){(l[e]=l[e]||[]).push(f);},"
            + "fireEvent:function(e){(l[e]||[]).forEach(function(f){f();});},"
            + "fireError:function(e){(l.error||[]).forEach(function(f){f(e);});},"
            + "nativeDialogCallback:function(label){(l.dialog||[]).forEach(function(f){f(label);});}};"
            + "})(window.mraidBridge);</script>";

    private final AdWebViewClient webViewClient = new AdWebViewClient(this);
    private final ClickDetector clickDetector = new ClickDetector(this);
    private final MraidBridge mraidBridge;
    private final MraidEventFirer eventFirer = new MraidEventFirer(this);
    private final RefreshHandler refreshHandler = new RefreshHandler(this);
    private final WebViewLifecycleCompat webViewLifecycle = new WebViewLifecycleCompat(this);
    private MraidState mraidState = MraidState.LOADING;
    private boolean markupPending;
    private ImageButton closeButton;
    private ViewGroup collapsedParent;
    private int collapsedIndex;
    private ViewGroup.LayoutParams collapsedParams;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public AdClientView(Context context) {
        super(context);
        mraidBridge = new MraidBridge(this);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(webViewClient);
        setDownloadListener(webViewClient);
        setWebChromeClient(new AdChromeClient(this));
        setOnTouchListener(clickDetector);
        addJavascriptInterface(mraidBridge, "mraidBridge");
    }

    public AdClientView(Context context, AttributeSet attrs) {
        this(context);
    }

    @Override
    protected AdType getDefaultAdType() {
        return AdType.BANNER_320X50;
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected WebAd requestAd(AdLoader2 loader, boolean isLoadingNextLoader) {
        ViewWebAd ad = loader.loadAd(this, isLoadingNextLoader);
        View adView = ad != null ? ad.getView() : null;
        if (adView != null && adView != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            addView(adView, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        }
        return ad;
    }

    @Override
    protected boolean loadMarkup(String markup) {
        markupPending = true;
        mraidState = MraidState.LOADING;
        webViewClient.configure(false, null);
        loadDataWithBaseURL(null, MRAID_JS + markup, "text/html", "UTF-8", null);
        return true;
    }

    /** A loaded HTML creative is the received ad: it shows, counts an impression and hears that MRAID is ready. */
    @Override
    public void onPageLoaded() {
        super.onPageLoaded();
        if (!markupPending) {
            return;
        }
        markupPending = false;
        mraidState = MraidState.DEFAULT;
        setVisibility(VISIBLE);
        onImpressionShown();
        AdTracker.trackImpression(this);
        finishRequest();
        eventFirer.fireEvent(MraidEvent.READY);
    }

    @Override
    public void onImpressionShown() {
        super.onImpressionShown();
        int refreshSeconds = getResponse() != null ? getResponse().optInt("REFRESH_INTERVAL") : 0;
        if (refreshSeconds > 0) {
            refreshHandler.scheduleRefresh(refreshSeconds * 1000L);
        }
    }

    @Override
    public MraidBridge getMraidBridge() {
        return mraidBridge;
    }

    public ClickDetector getClickDetector() {
        return clickDetector;
    }

    public AdWebViewClient getWebViewClient() {
        return webViewClient;
    }

    /** The expanded ad's close button; null while the ad is not expanded. */
    public ImageButton getCloseButton() {
        return closeButton;
    }

    /** The creative's placement type; the banner shows every creative inline. */
    public void setPlacementType(AdPlacementType placementType) {
    }

    public void setDirectFileDownload(boolean enabled, String installSubId) {
        webViewClient.configure(enabled, installSubId);
    }

    /** Expands the ad over the activity's content, with a close button unless the creative draws its own. */
    public void expandAd() {
        if (mraidState != MraidState.DEFAULT) {
            return;
        }
        View content = ViewUtils.findRootContentView(getContext(), this);
        if (!(content instanceof ViewGroup) || content == getParent()) {
            return;
        }
        collapsedParent = (ViewGroup) getParent();
        collapsedIndex = collapsedParent != null ? collapsedParent.indexOfChild(this) : -1;
        collapsedParams = getLayoutParams();
        ViewUtils.removeFromParent(this);
        ((ViewGroup) content).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!mraidBridge.getExpandHelper().isUseCustomClose()) {
            int size = DimensionUtils.dpToPxRounded(48, getContext());
            closeButton = new ImageButton(getContext());
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickDetector.recordClose();
                    closeAd();
                }
            });
            ((ViewGroup) content).addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        mraidState = MraidState.EXPANDED;
    }

    /** Expands the ad with the page of the URL. */
    public void expandAd(String url) {
        if (mraidState == MraidState.DEFAULT) {
            loadUrl(url);
            expandAd();
        }
    }

    /** An expanded ad goes back into the banner's place; a banner ad is hidden and reports its close. */
    public void closeAd() {
        if (mraidState == MraidState.EXPANDED) {
            ViewUtils.removeFromParent(closeButton);
            closeButton = null;
            ViewUtils.removeFromParent(this);
            if (collapsedParent != null) {
                collapsedParent.addView(this, Math.min(collapsedIndex, collapsedParent.getChildCount()), collapsedParams);
            }
            mraidState = MraidState.DEFAULT;
        } else if (mraidState == MraidState.DEFAULT) {
            setVisibility(GONE);
            mraidState = MraidState.HIDDEN;
            refreshHandler.cancelPending();
            onAdClosed();
        }
    }

    public void K() {
        closeAd();
    }

    @Override
    public void pause() {
        super.pause();
        webViewLifecycle.pause();
    }

    @Override
    public void resume() {
        super.resume();
        webViewLifecycle.resume();
    }

    @Override
    public void destroy() {
        refreshHandler.cancelPending();
        clickDetector.cancelClickCheck();
        super.destroy();
    }

    /** Unless the layout fixes it, the banner takes its ad type's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdType adType = getAdType();
        super.onMeasure(MeasureSpec.makeMeasureSpec(resolveSize(adType.getPxWidth(this), widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(resolveSize(adType.getPxHeight(this), heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    /** The banner takes the frame its parent lays out, also where the web engine keeps no frame of its own. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
        super.onLayout(changed, l, t, r, b);
    }

    /** The network view shown now, or null. */
    public View getAdNetworkView() {
        WebAd ad = getCurrentAd();
        return ad instanceof ViewWebAd ? ((ViewWebAd) ad).getView() : null;
    }
}
