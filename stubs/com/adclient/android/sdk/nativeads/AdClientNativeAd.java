// Stand-in for the AdClient SDK's native ad (com.adclient.android.sdk.nativeads.AdClientNativeAd): holds the
// assets a network's NativeAdWrapper fills in and reports the wrapper's results to the publisher's listener.
// The request pipeline that fills it (load()) is hosted by the native part of the stand-in.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.LocationWatcher;
import com.adclient.android.sdk.util.ParamParser;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.NativeAdMediaControllerCallback;
import unnamed.VideoAsset;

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
    private View adNetworkView;
    private String clickUrl;
    private boolean showedMinimalTime;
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

    public ClientNativeAdListener getClientNativeAdListener() {
        return listener;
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

    /** Reports an error of the network's ad. */
    public void b(String message, Throwable error, boolean fatal) {
        AdClientLog.e("AdClientSDK", message, error);
    }

    public void postRunnableInUIThread(Runnable runnable) {
        handler.post(runnable);
    }

    /** The network's own ad view, when it brings one. */
    public View fC() {
        return adNetworkView;
    }

    public void setAdNetworkView(View view) {
        this.adNetworkView = view;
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

    public void a(boolean showedMinimalTime) {
        this.showedMinimalTime = showedMinimalTime;
    }

    public String getTextAsset(AssetType type) {
        return textAssets.get(type);
    }

    public ImageAsset getImageAsset(AssetType type) {
        return imageAssets.get(type);
    }

    public List<VideoAsset> getVideoAssets() {
        return videoAssets;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public NativeAdMediaControllerCallback fG() {
        return mediaCallback;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        adNetworkView = null;
    }
}
