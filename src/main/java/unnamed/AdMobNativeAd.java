/*
 * Wraps a Google Mobile Ads unified native ad as one of the SDK's native ads. load() initializes
 * the provider and requests an ad that returns image URLs and starts video muted. When the ad
 * arrives, its icon, images and texts are copied into the wrapper's assets, the ad object is kept,
 * and the shared listener is told about success or failure. renderView later builds a
 * UnifiedNativeAdView inside the container and maps the renderer's views onto it. For video
 * content it installs an AdMob media view and forwards video events. destroy releases the view and
 * the ad, after which renderView throws.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.util.AdClientLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.lang.ref.WeakReference;

public class AdMobNativeAd extends NativeAdWrapper {
    /**
     * Set by the load callback and cleared by destroy(). renderView needs it to be non-null.
     */
    private UnifiedNativeAd adMobUnifiedNativeAd;
    private String applicationId;
    private String adUnitId;
    /**
     * Held weakly so the wrapper does not keep the view alive. destroy() tears it down only if it
     * is still reachable.
     */
    private WeakReference<UnifiedNativeAdView> adMobUnifiedViewWeakReference;

    /**
     * Assigned in renderView and cleared in destroy(). destroy() reads it to decide whether the
     * view holds video.
     */
    private VideoController videoController;
    private VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks = new VideoController
            .VideoLifecycleCallbacks() {

        // Read once, when this field initializer runs during construction of the enclosing object.
        // A media callback installed later is not picked up.
        VideoStateCallback callback = getNativeAdMediaControllerCallback();

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            if(callback != null){
                callback.onVideoStart();
            }
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
            if(callback != null){
                callback.onVideoPlay();
            }
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            if(callback != null){
                callback.onVideoPause();
            }
        }

        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
            if(callback != null){
                // AdMob's end event is reported to the SDK as completion.
                callback.onVideoCompleted();
            }
        }

        @Override
        public void onVideoMute(boolean b) {
            super.onVideoMute(b);
        }
    };

    public AdMobNativeAd(Context context, AdClientNativeAd nativeAd,
            String applicationId, String adUnitId) throws Exception {
        super(AdNetworkType.AD_MOB, context, nativeAd);
        this.applicationId = applicationId;
        this.adUnitId = adUnitId;
    }

    @Override
    protected void load() throws Exception {
        // The provider is initialized with the application id before the loader is built, on every
        // load.
        AdMobNetworkProvider.initialize(getContext(), applicationId);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        // With image URLs returned, the SDK may not download images itself, which is why every
        // drawable below is checked for null.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(videoOptions)
                .build();

        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                        if (nativeAd.getIcon() != null) {
                            // The asset is built from the icon's URI; a drawable is attached only
                            // if the SDK supplied one.
                            ImageAsset imageAsset = new ImageAsset(nativeAd.getIcon().getUri()
                                    .toString(), 0, 0);
                            if(nativeAd.getIcon().getDrawable() != null){
                                imageAsset.setDrawable(nativeAd.getIcon().getDrawable());
                            }
                            addImageAsset(AssetType.ICON_IMAGE, imageAsset);
                        }

                        // Each non-null image becomes its own MAIN_IMAGE asset, so an ad with
                        // three images adds three assets.
                        if (nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                            for (NativeAd.Image image : nativeAd.getImages()) {
                                if (image != null) {
                                    ImageAsset imageAsset = new ImageAsset(image.getUri()
                                            .toString(), 0, 0);
                                    if(image.getDrawable() != null){
                                        imageAsset.setDrawable(image.getDrawable());
                                    }
                                    addImageAsset(AssetType.MAIN_IMAGE, imageAsset);
                                }
                            }
                        }

                        if (nativeAd.getHeadline() != null) {
                            addTextAsset(AssetType.TITLE_TEXT, nativeAd.getHeadline());
                        }

                        if (nativeAd.getBody() != null) {
                            addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAd.getBody());
                        }

                        if (nativeAd.getCallToAction() != null) {
                            addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAd.getCallToAction());
                        }

                        if (nativeAd.getStarRating() != null) {
                            // The rating is a Double rendered as text, so 4.5 becomes "4.5".
                            addTextAsset(AssetType.RATING, String.valueOf(nativeAd.getStarRating()));
                        }

                        // The ad is stored before the listener is notified, so a render started
                        // from that callback finds it set.
                        adMobUnifiedNativeAd = nativeAd;
                        abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        AdClientLog.d("AdClientSDK",
                                "[AD_MOB] [NATIVE]: onAdClosed");
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        AdClientLog.d("AdClientSDK",
                                "[AD_MOB] [NATIVE]: onAdFailedToLoad: " + i);
                        // Failure reaches the SDK only as text; for example, code 3 becomes "Error
                        // code: 3".
                        abstractNativeAdListener.onNativeAdFailed
                                (getNativeAd(),
                                        "Error code: " + i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        AdClientLog.d("AdClientSDK",
                                "[AD_MOB] [NATIVE]: onAdLeftApplication");
                        abstractNativeAdListener.onNativeAdLeftApplication(getNativeAd());
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        AdClientLog.d("AdClientSDK",
                                "[AD_MOB] [NATIVE]: onAdOpened");
                    }

                    @Override
                    public void onAdLoaded() {
                        // Only logged; success is reported from the unified-ad callback, which is
                        // where the assets are filled.
                        super.onAdLoaded();
                        AdClientLog.d("AdClientSDK",
                                "[AD_MOB] [NATIVE]: onAdLoaded");
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        AdRequest.Builder adRequestBuilder  = new AdRequest.Builder();
        // Without consent for personalized ads, a plain request with no targeting or location is
        // sent.
        if (ConsentHelper.canUsePersonalizedAds(getContext())) {
            Location location = getNativeAd().getLocationWatcher() != null ? getNativeAd()
                    .getLocationWatcher().getLastLocation()
                    : null;
                    adRequestBuilder = AdMobTargeting
                    .appendTargetParamsToRequestBuilder(getNativeAd().getParamParser()
                    .getTargetingParams(), location, adRequestBuilder);
        }

        adLoader.loadAd(adRequestBuilder.build());
    }

    @Override
    protected synchronized void renderView(@NonNull View containerView) throws Exception {
        // Rendering before a load has succeeded, or after destroy(), fails here rather than
        // binding an empty view.
        if (adMobUnifiedNativeAd == null) {
            throw new Exception("[AD_MOB] Network response destroyed");
        } else {
            UnifiedNativeAdView unifiedNativeAdView = new UnifiedNativeAdView(containerView
                    .getContext());
            AdClientNativeAdRenderer.insertAdNetworkAdView(containerView, unifiedNativeAdView, true);

            // Kept so destroy() can detach the media view and destroy this view later.
            adMobUnifiedViewWeakReference = new WeakReference<>(unifiedNativeAdView);

            videoController = adMobUnifiedNativeAd.getVideoController();
            // Treated as having no video when the ad has no controller.
            boolean hasVideo = videoController != null && videoController.hasVideoContent();

            View iconView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
            if (iconView != null && iconView instanceof AdClientIconView) {
                ((AdClientIconView) iconView).refresh();
            }

            View privacyIconView = getNativeAd().getRenderer()
                    .getViewByType(containerView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
            if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
                ((AdClientIconView) privacyIconView).refresh();
            }

            View mediaContainerView = getNativeAd().getRenderer().getViewByType(containerView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
            AdMobMediaView mediaView = null;

            // With video, an existing AdMobMediaView is reused and any other third-party view is
            // replaced. Without video, any third-party view is removed, so the container shows the
            // image.
            if(mediaContainerView != null && mediaContainerView instanceof AdClientMediaView){
                AdClientMediaView adClientMediaView = (AdClientMediaView) mediaContainerView;
                if(hasVideo){
                    if (adClientMediaView.hasThirdPartyMediaView()) {
                        if (adClientMediaView.getThirdPartyMediaView() instanceof AdMobMediaView) {
                            mediaView = (AdMobMediaView) adClientMediaView.getThirdPartyMediaView();
                        } else {
                            adClientMediaView.clearThirdPartyMediaView();
                        }
                    }

                    if (mediaView == null) {
                        mediaView = new AdMobMediaView(containerView.getContext());
                        // The new view copies the container's layout params so it occupies the
                        // same space.
                        mediaView.setLayoutParams(adClientMediaView.getLayoutParams());
                        adClientMediaView.setUpThirdPartyMediaView(mediaView);
                    }
                    // Video callbacks are registered only for video ads, forwarding play, pause
                    // and end events to the SDK callback.
                    videoController.setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                }  else if (adClientMediaView.hasThirdPartyMediaView()) {
                    adClientMediaView.clearThirdPartyMediaView();
                }
            }

            unifiedNativeAdView.setMediaView(mediaView);

            unifiedNativeAdView.setIconView(iconView);

            // When there is no media view, the renderer's media container is registered as the
            // ad's image view instead.
            if (mediaView == null) {
                unifiedNativeAdView.setImageView(mediaContainerView);
            }

            unifiedNativeAdView.setHeadlineView(getNativeAd().getRenderer()
                    .getViewByType(containerView, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW));

            unifiedNativeAdView.setBodyView(getNativeAd().getRenderer().getViewByType(containerView,
                                AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW));

            unifiedNativeAdView.setCallToActionView(getNativeAd().getRenderer()
                    .getViewByType(containerView, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW));

            unifiedNativeAdView.setStarRatingView(getNativeAd().getRenderer()
                    .getViewByType(containerView, AdClientNativeAdBinder.ViewType.RATING_VIEW));

            // The ad is bound last, after every asset view has been assigned, because AdMob picks
            // up the registered views when the ad is set.
            unifiedNativeAdView.setNativeAd(adMobUnifiedNativeAd);
        }
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    protected void registerView(@NonNull View containerView) {
        //in renderView
    }

    @Override
    protected void unregisterViews() {
        //in destroy()
    }

    @Override
    protected void resume() {
    }

    @Override
    protected void pause() {
    }

    @Override
    public void destroy() {
        if (adMobUnifiedNativeAd != null) {
            // The media view is detached and the ad view destroyed only when the ad holds video
            // and the view is still reachable. Otherwise only the ad object is destroyed.
            if (videoController != null && videoController.hasVideoContent()
                    && adMobUnifiedViewWeakReference != null && adMobUnifiedViewWeakReference
                    .get() != null){
                adMobUnifiedViewWeakReference.get().setMediaView(null);
                adMobUnifiedViewWeakReference.get().destroy();
                adMobUnifiedViewWeakReference.clear();
            }
            videoController = null;
            adMobUnifiedNativeAd.destroy();
            // Clearing the field makes any later renderView throw and makes a second destroy() do
            // nothing.
            adMobUnifiedNativeAd = null;
        }
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return true;
    }

    @Override
    public boolean isHasSupportNetworkPrivacyIcon(){
        return true;
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        return true;
    }

    /**
     * A MediaView subclass with no-op lifecycle methods that satisfies AdDestroyable. renderView
     * uses its type to recognize a media view it can reuse.
     */
    class AdMobMediaView extends MediaView implements AdDestroyable {

        public AdMobMediaView(Context context) {
            super(context);
        }

        @Override
        public void destroy() {}

        public void pause() {}

        public void resume() {}
    }

}
