// Stand-in for the AdClient SDK's native ad (com.adclient.android.sdk.nativeads.AdClientNativeAd): holds the
// assets a network's NativeAdWrapper fills in and reports the wrapper's results to the publisher's listener.
// load() runs the project's pipeline over the placement's chain: NativeAdDataManager asks the ad server stand-in
// for one entry at a time (NativeAdRequestTask through HttpFacadeURLConnection), NativeAdLoadTask sets up the
// entry's network and its NativeAdWrapper loads; a failed entry moves on to the next, the chain's end reports the
// failure. renderView binds the assets to the renderer's views (a video to the project's MediaViewController) and
// lets the network render its part; registerImpressionsAndClicks counts an impression through the project's
// ViewabilityTracker once half of the view was on screen for a second.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.LocationWatcher;
import com.adclient.android.sdk.util.ParamParser;
import com.adclient.android.sdk.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AdRequestConfig;
import unnamed.BeaconSynchronizer;
import unnamed.MediaViewController;
import unnamed.NativeAdDataManager;
import unnamed.NativeAdMediaControllerCallback;
import unnamed.NativeAdWrapper;
import unnamed.VideoAsset;
import unnamed.VideoStateTracker;
import unnamed.ViewabilityItem;
import unnamed.ViewabilityTracker;

public class AdClientNativeAd {

    private static final AtomicLong IDS = new AtomicLong();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Long id = IDS.incrementAndGet();
    private final Context context;
    private final ParamParser paramParser;
    private final LocationWatcher locationWatcher;
    private final AdClientNativeAdRenderer renderer;
    private final Map<AssetType, String> textAssets = new EnumMap<>(AssetType.class);
    private final Map<AssetType, ImageAsset> imageAssets = new EnumMap<>(AssetType.class);
    private final List<VideoAsset> videoAssets = new ArrayList<>();
    private ClientNativeAdListener listener;
    private String clickUrl;
    private boolean destroyed;
    private final NativeAdMediaControllerCallback mediaCallback = new NativeAdMediaControllerCallback() {
        @Override public void onVideoPreparing() { log("preparing"); }
        @Override public void onError() { log("error"); }
        @Override public void onVideoStart() { log("start"); }
        @Override public void onVideoPlay() { log("play"); }
        @Override public void onVideoPause() { log("pause"); }
        @Override public void onVideoCompleted() { log("completed"); }
        @Override public void onEnterFullscreen() { log("enter fullscreen"); }
        @Override public void onExitFullscreen() { log("exit fullscreen"); }

        private void log(String event) {
            AdClientLog.d("AdClientSDK", "Native ad " + id + " video " + event);
        }
    };

    private NativeAdDataManager dataManager;
    private volatile int entryIndex;
    private boolean waterfallRunning;
    private ViewabilityTracker viewabilityTracker;
    private MediaViewController mediaViewController;
    private boolean impressed;

    /** Reports of the network's wrapper: while the chain is tried, a failure moves on to the next entry. */
    private final ClientNativeAdListener waterfallListener = new ClientNativeAdListener() {
        @Override
        public void onLoadingAd(AdClientNativeAd ad, boolean success, String error, boolean isDefaultPromotion) {
            waterfallRunning = false;
            if (listener != null) {
                listener.onLoadingAd(ad, success, error, isDefaultPromotion);
            }
        }

        @Override
        public void onFailedToReceiveAd(AdClientNativeAd ad, String error, boolean isDefaultPromotion) {
            if (waterfallRunning) {
                nextEntry(entryIndex);
            } else if (listener != null) {
                listener.onFailedToReceiveAd(ad, error, isDefaultPromotion);
            }
        }

        @Override
        public void onImpressionAd(AdClientNativeAd ad, boolean success) {
            if (listener != null) {
                listener.onImpressionAd(ad, success);
            }
        }

        @Override
        public void onClickedAd(AdClientNativeAd ad, boolean success) {
            if (listener != null) {
                listener.onClickedAd(ad, success);
            }
        }

        @Override
        public void onRefreshedAd(AdClientNativeAd ad, RefreshType refreshType, String error, boolean isDefaultPromotion) {
            if (listener != null) {
                listener.onRefreshedAd(ad, refreshType, error, isDefaultPromotion);
            }
        }
    };

    private final ViewabilityItem impressionItem = new ViewabilityItem() {
        @Override public int getVisibleDuration() { return 1000; }
        @Override public boolean isOnScreen() { return false; }
        @Override public int getMinVisiblePercent() { return 50; }
        @Override public boolean isRemoved() { return destroyed; }
        @Override public boolean isDisabled() { return impressed; }
        @Override public boolean isImpressed() { return impressed; }

        @Override
        public void onImpression(View view) {
            impressed = true;
            NativeAdWrapper wrapper = getWrapper();
            if (wrapper != null && !wrapper.isImpressionsSentBySupportNetwork()) {
                wrapper.sendImpressionsFromSupportNetwork(view);
            }
            AdRequestConfig request = dataManager != null ? dataManager.getCurrentAd() : null;
            if (request != null) {
                BeaconSynchronizer.synchronizeImpressionBeacons(context, b(), request.getBeacons());
            }
            waterfallListener.onImpressionAd(AdClientNativeAd.this, true);
        }
    };

    private final VideoStateTracker videoTracker = new VideoStateTracker() {
        @Override public void onVideoPreparing() { mediaCallback.onVideoPreparing(); }
        @Override public void onVideoStart() { super.onVideoStart(); mediaCallback.onVideoStart(); }
        @Override public void onVideoPlay() { super.onVideoPlay(); mediaCallback.onVideoPlay(); }
        @Override public void onVideoPause() { super.onVideoPause(); mediaCallback.onVideoPause(); }
        @Override public void onVideoCompleted() { super.onVideoCompleted(); mediaCallback.onVideoCompleted(); }
        @Override public void onEnterFullscreen() { super.onEnterFullscreen(); mediaCallback.onEnterFullscreen(); }
        @Override public void onExitFullscreen() { super.onExitFullscreen(); mediaCallback.onExitFullscreen(); }
        @Override public void onError() { super.onError(); mediaCallback.onError(); }
        @Override public void onClick() { performClick(); }
    };

    public AdClientNativeAd(Context context, HashMap<ParamsType, Object> params, AdClientNativeAdRenderer renderer) {
        this.context = context;
        this.paramParser = new ParamParser(params);
        this.locationWatcher = new LocationWatcher(context);
        this.renderer = renderer;
    }

    public Context getContext() {
        return context;
    }

    public Long getId() {
        return id;
    }

    public void setClientNativeAdListener(ClientNativeAdListener listener) {
        this.listener = listener;
    }

    public void removeClientNativeAdListener() {
        this.listener = null;
    }

    /** Where the network's wrapper reports; the publisher's listener hears the outcome. */
    public ClientNativeAdListener getClientNativeAdListener() {
        return waterfallListener;
    }

    /** Requests the placement's chain from its first entry; the listener hears of the first network that fills. */
    public void load() {
        if (destroyed) {
            return;
        }
        if (dataManager == null) {
            dataManager = new NativeAdDataManager(context, new NativeAdDataManager.WaterfallListener() {
                @Override
                public void onAdvance() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            advance();
                        }
                    });
                }
            });
        }
        textAssets.clear();
        imageAssets.clear();
        videoAssets.clear();
        clickUrl = null;
        impressed = false;
        waterfallRunning = true;
        entryIndex = 0;
        dataManager.startRequest(requestUrl(), true);
    }

    private String requestUrl() {
        try {
            return AdServer.NATIVE_URL + "?key=" + URLEncoder.encode(String.valueOf(b()), "UTF-8") + "&entry=" + entryIndex;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server answered (on the main looper): set up the entry's network, or report the chain's end. */
    private void advance() {
        NativeAdDataManager.ResponseEntry entry = dataManager != null ? dataManager.dequeueResponse() : null;
        if (entry == null || destroyed || !waterfallRunning) {
            return;
        }
        if (entry.success) {
            dataManager.moveCurrentToPrevious();
            dataManager.setCurrentAd(entry.ad);
            dataManager.startAdWrapperInitialization(this, entry.ad);
        } else {
            waterfallRunning = false;
            if (listener != null) {
                listener.onFailedToReceiveAd(this, entry.message, false);
            }
        }
    }

    /** The entry failed: its wrapper ends and the next entry is requested. */
    private void nextEntry(int failedIndex) {
        if (destroyed || !waterfallRunning || failedIndex != entryIndex) {
            return;
        }
        dataManager.discardCurrentAd();
        entryIndex = failedIndex + 1;
        dataManager.startRequest(requestUrl(), false);
    }

    private NativeAdWrapper getWrapper() {
        AdRequestConfig request = dataManager != null ? dataManager.getCurrentAd() : null;
        return request != null ? request.getNativeAdWrapper() : null;
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public LocationWatcher getLocationWatcher() {
        return locationWatcher;
    }

    public AdClientBaseRenderer getRenderer() {
        return renderer;
    }

    public boolean isViewBound(AdClientNativeAdBinder.ViewType type) {
        return renderer != null && renderer.isViewBound(type);
    }

    /** The placement key, which tags this ad's beacons. */
    public String b() {
        return paramParser.getPlacementKey();
    }

    /** Reports an error of the network's ad; while the chain is tried, the entry fails. */
    public void b(String message, Throwable error, boolean fatal) {
        AdClientLog.e("AdClientSDK", message, error);
        final int failedIndex = entryIndex;
        handler.post(new Runnable() {
            @Override
            public void run() {
                nextEntry(failedIndex);
            }
        });
    }

    public void postRunnableInUIThread(Runnable runnable) {
        handler.post(runnable);
    }

    /** The network's own ad view: none of the networks here brings one. */
    public View fC() {
        return null;
    }

    public void a(AssetType type, String text) {
        textAssets.put(type, text);
    }

    public void a(AssetType type, ImageAsset image) {
        imageAssets.put(type, image);
    }

    public void a(VideoAsset video) {
        videoAssets.add(video);
    }

    public void a(String url) {
        this.clickUrl = url;
    }

    /** The network counted the minimal showing time itself; nothing here waits on it. */
    public void a(boolean showedMinimalTime) {
    }

    public String getTextAsset(AssetType type) {
        return textAssets.get(type);
    }

    public ImageAsset getImageAsset(AssetType type) {
        return imageAssets.get(type);
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public NativeAdMediaControllerCallback fG() {
        return mediaCallback;
    }

    /** What the ad shows, for telling whether a view already shows it. */
    public String fB() {
        return textAssets + " " + clickUrl;
    }

    /** Shows the ad's assets in the renderer's views of the container, then the network's own part. */
    public void renderView(View container) {
        if (renderer == null || destroyed) {
            return;
        }
        for (AdClientNativeAdBinder.ViewType type : AdClientNativeAdBinder.ViewType.values()) {
            View view = renderer.getViewByType(container, type);
            if (view != null) {
                bind(type, view);
            }
        }
        renderer.setOnClickListener(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
        NativeAdWrapper wrapper = getWrapper();
        if (wrapper != null) {
            try {
                wrapper.renderSupportView(container);
            } catch (Exception e) {
                AdClientLog.e("AdClientSDK", "Network view not rendered", e);
            }
        }
        View mediaView = renderer.getViewByType(container, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView instanceof AdClientMediaView && !videoAssets.isEmpty()
                && (wrapper == null || !wrapper.isHasOwnMediaViewLogic())) {
            if (mediaViewController == null) {
                mediaViewController = new MediaViewController(context, id);
                mediaViewController.setMediaListener(videoTracker);
            }
            mediaViewController.render(false, (AdClientMediaView) mediaView, videoAssets.get(0).getUrl(),
                    textAssets.get(AssetType.CALL_TO_ACTION_TEXT));
        }
    }

    private void bind(AdClientNativeAdBinder.ViewType type, View view) {
        switch (type) {
            case TITLE_TEXT_VIEW: setText(view, textAssets.get(AssetType.TITLE_TEXT)); break;
            case DESCRIPTION_TEXT_VIEW: setText(view, textAssets.get(AssetType.DESCRIPTION_TEXT)); break;
            case CALL_TO_ACTION_VIEW: setText(view, textAssets.get(AssetType.CALL_TO_ACTION_TEXT)); break;
            case SPONSORED_TEXT_VIEW: setText(view, textAssets.get(AssetType.SPONSORED_TEXT)); break;
            case AGE_TEXT_VIEW: setText(view, textAssets.get(AssetType.AGE_TEXT)); break;
            case WARNING_TEXT_VIEW: setText(view, textAssets.get(AssetType.WARNING_TEXT)); break;
            case RATING_VIEW:
                String rating = textAssets.get(AssetType.RATING);
                if (view instanceof RatingBar && rating != null) {
                    ((RatingBar) view).setRating(Float.parseFloat(rating));
                } else {
                    setText(view, rating);
                }
                break;
            case ICON_VIEW:
                View icon = view instanceof AdClientIconView ? ((AdClientIconView) view).gl() : view;
                if (icon instanceof ImageView) {
                    ((ImageView) icon).setImageDrawable(drawable(imageAssets.get(AssetType.ICON_IMAGE)));
                }
                break;
            case MEDIA_VIEW:
                Drawable image = drawable(imageAssets.get(AssetType.MAIN_IMAGE));
                if (view instanceof AdClientMediaView) {
                    ((AdClientMediaView) view).setMainImageDrawable(image);
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(image);
                }
                break;
            default:
                break;
        }
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    private Drawable drawable(ImageAsset image) {
        if (image == null) {
            return null;
        }
        if (image.getDrawable() == null && image.getBitmap() != null) {
            return new BitmapDrawable(context.getResources(), image.getBitmap());
        }
        return image.getDrawable();
    }

    /** A tap on the ad: the click URL opens, the click is counted and reported. */
    private void performClick() {
        if (clickUrl != null) {
            Util.openBrowsableIfPossible(context, clickUrl);
        }
        AdRequestConfig request = dataManager != null ? dataManager.getCurrentAd() : null;
        if (request != null) {
            BeaconSynchronizer.synchronizeClickBeacons(context, b(), request.getBeacons());
        }
        waterfallListener.onClickedAd(this, true);
    }

    /** Counts the impression once the view has been on screen long enough; the network registers its views. */
    public void registerImpressionsAndClicks(View container) {
        if (destroyed) {
            return;
        }
        if (viewabilityTracker == null) {
            viewabilityTracker = new ViewabilityTracker(context);
        }
        viewabilityTracker.trackView(container, impressionItem);
        NativeAdWrapper wrapper = getWrapper();
        if (wrapper != null) {
            wrapper.registerSupportView(container);
        }
    }

    /** The view no longer shows this ad. */
    public void a(View container) {
        if (viewabilityTracker != null) {
            viewabilityTracker.untrackView(container);
        }
        NativeAdWrapper wrapper = getWrapper();
        if (wrapper != null) {
            wrapper.unregisterSupportViews();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        waterfallRunning = false;
        if (dataManager != null) {
            dataManager.destroy();
            dataManager = null;
        }
        if (viewabilityTracker != null) {
            viewabilityTracker.destroy();
            viewabilityTracker = null;
        }
        if (mediaViewController != null) {
            mediaViewController.onDestroy();
            mediaViewController = null;
        }
        listener = null;
    }
}
