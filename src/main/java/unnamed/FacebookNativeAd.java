/*
 * Adapts a Facebook Audience Network native ad, either a full native ad or a native banner, to the
 * client SDK's NativeAdWrapper. load checks that the client layout provides the placeholder views
 * Facebook needs. It then creates the ad with the application context and a listener that fills
 * text assets and relays load, error, click and impression events. renderView puts Facebook's
 * icon, AdChoices and media views inside the client's placeholders, and registerView then hands
 * them and the clickable views to Facebook, so renderView must run first for those views to be
 * registered. destroy drops the views and the ad.
 */
package unnamed;

import static com.adclient.android.sdk.nativeads.AdClientNativeAdBinder.ViewType.ICON_VIEW;
import static com.adclient.android.sdk.nativeads.AdClientNativeAdBinder.ViewType.MEDIA_VIEW;
import static com.adclient.android.sdk.nativeads.AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adclient.android.sdk.nativeads.AdClientBaseRenderer;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.util.AdClientLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.List;

public class FacebookNativeAd extends NativeAdWrapper {
    /**
     * Null until load runs and again after destroy; while null, renderView throws and registerView
     * and unregisterViews do nothing.
     */
    private NativeAdBase fbNativeAd;
    private String placementId;
    /**
     * Set by renderView when the icon placeholder is an AdClientIconView; registerView falls back
     * to a plain ImageView when it is null.
     */
    private AdIconView facebookAdIconView;
    /**
     * Only created for NATIVE_AD; for banners it stays null.
     */
    private FacebookMediaView facebookMediaView;
    /**
     * Chooses which Facebook class load creates and which placeholder views it requires.
     */
    private NativeAdType nativeAdType;

    /**
     * Facebook supplies its own AdChoices view, which renderView places in the PRIVACY_ICON_VIEW
     * slot.
     */
    @Override
    public boolean isHasSupportNetworkPrivacyIcon() {
        return true;
    }

    /**
     * Constant names are the accepted values of the constructor's type string, since valueOf
     * parses it.
     */
    enum NativeAdType {
        NATIVE_AD, BANNER_NATIVE_AD;
    }

    /**
     * An unknown or null type string falls back to NATIVE_AD: valueOf throws for an unknown name
     * or null, and the catch logs it. For example "BANNER_NATIVE_AD" selects the banner, while
     * "banner" selects NATIVE_AD.
     */
    public FacebookNativeAd(
            @NonNull Context context,
            AdClientNativeAd facebookNativeAd,
            String placementId,
            String nativeAdType) throws Exception {
        super(AdNetworkType.FACEBOOK, context, facebookNativeAd);
        this.placementId = placementId;
        try {
            this.nativeAdType = NativeAdType.valueOf(nativeAdType);
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[Facebook] " + e.getMessage(), e);
            this.nativeAdType = NativeAdType.NATIVE_AD;
        }
    }

    @Override
    protected void pause() {
        // unsuported
    }

    @Override
    protected void resume() {
        // unsuported
    }

    /**
     * View references are cleared with the ad, so after this renderView throws and registerView
     * does nothing; a second call only clears the already-null fields.
     */
    @Override
    public void destroy() {
        facebookAdIconView = null;
        facebookMediaView = null;
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
            fbNativeAd = null;
        }
    }

    /**
     * True because renderView installs Facebook's own MediaView in the media slot.
     */
    @Override
    public boolean isHasOwnMediaViewLogic() {
        return true;
    }

    @Override
    protected boolean loadInUiThread() {
        return true;
    }

    /**
     * Layout checks happen before any network call, so a layout that lacks the views fails here
     * with a descriptive exception.
     */
    @Override
    protected void load() throws Exception {
        AdClientBaseRenderer renderer = getNativeAd().getRenderer();
        // Checks run only when a renderer is present; without one, loading goes ahead unchecked.
        if (renderer != null) {
            // Both ad types need this slot, because renderView always places the AdChoices view
            // there.
            if (!renderer.isViewBound(PRIVACY_ICON_VIEW)) {
                throw new Exception("[Facebook] No PRIVACY_ICON_VIEW view available in native ad layout. Required to use " + AdClientIconView.class);
            }
            if (!renderer.isViewByTypeInstanceOf(PRIVACY_ICON_VIEW, AdClientIconView.class)) {
                throw new Exception("[Facebook] Required to use " + AdClientIconView.class + " class for " + PRIVACY_ICON_VIEW + " view type");
            }
            // Banners have no media view, so they need the icon slot; full native ads need the
            // media slot instead.
            if (nativeAdType == NativeAdType.BANNER_NATIVE_AD) {
                if (!renderer.isViewBound(ICON_VIEW)) {
                    throw new Exception("[Facebook] No ICON_VIEW view available in native ad layout. Required to use " + AdClientIconView.class);
                }
                if (!renderer.isViewByTypeInstanceOf(ICON_VIEW, AdClientIconView.class)) {
                    throw new Exception("[Facebook] Required to use " + AdClientIconView.class + " class for " + ICON_VIEW + " view type");
                }
            }
            if (nativeAdType == NativeAdType.NATIVE_AD) {
                if (!renderer.isViewBound(MEDIA_VIEW)) {
                    throw new Exception("[Facebook] No MEDIA_VIEW view available in native ad layout. Required to use " + AdClientMediaView.class);
                }
                if (!renderer.isViewByTypeInstanceOf(MEDIA_VIEW, AdClientMediaView.class)) {
                    throw new Exception("[Facebook] Required to use " + AdClientMediaView.class + " class for " + MEDIA_VIEW + " view type");
                }
            }
        }
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A null AdError becomes a null failure message.
                abstractNativeAdListener.onNativeAdFailed(getNativeAd(), adError != null ? adError.getErrorMessage() : null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The cast covers both NativeAd and NativeBannerAd, which share NativeAdBase.
                NativeAdBase nativeAd = (NativeAdBase) ad;
                // Assets are filled before the load is reported, so the client already has the
                // text when it is notified.
                fillNativeAd(nativeAd);
                abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                abstractNativeAdListener.onAdClicked(getNativeAd());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Both flags are set before the impression is forwarded, so they are already true
                // when the client's listener runs.
                FacebookNativeAd.this.setShowedMinimalTimeFromSupportNetwork(true);
                FacebookNativeAd.this.setImpressionsSentBySupportNetwork(true);
                abstractNativeAdListener.onAdImpression(getNativeAd());
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };

        // Any type other than NATIVE_AD creates a NativeBannerAd; both get the application context
        // rather than the given one.
        fbNativeAd = nativeAdType == NativeAdType.NATIVE_AD ? new NativeAd(getContext().getApplicationContext(), placementId) : new NativeBannerAd(getContext().getApplicationContext(), placementId);
        fbNativeAd.setAdListener(listener);
        // Results arrive later through the listener set just before.
        fbNativeAd.loadAd();
    }


    /**
     * Maps Facebook fields to client text assets: headline to title, social context to subtitle,
     * body to description, call-to-action to button text. No image assets are added; icon and
     * media come from the Facebook views renderView installs.
     */
    private void fillNativeAd(NativeAdBase ad) {
        addTextAsset(AssetType.TITLE_TEXT, ad.getAdHeadline());
        addTextAsset(AssetType.SUBTITLE_TEXT, ad.getAdSocialContext());
        addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getAdBodyText());
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getAdCallToAction());
    }

    /**
     * Synchronized on this wrapper so two renders cannot interleave their changes to the shared
     * view fields.
     */
    @Override
    protected synchronized void renderView(@NonNull View container) throws Exception {
        // A destroyed or never-loaded ad cannot be rendered.
        if (fbNativeAd == null) {
            throw new Exception("[Facebook] Network response destroyed");
        }
        // Reset so an icon view from an earlier container is not reused when this layout has no
        // icon placeholder.
        facebookAdIconView = null;
        View iconView = getNativeAd().getRenderer().getViewByType(container, ICON_VIEW);
        // An existing third-party view is kept only if it is Facebook's own type; any other is
        // removed, and a new AdIconView is made when none was kept. For example, on a second
        // render of the same container the AdIconView is found and reused.
        if (iconView != null && iconView instanceof AdClientIconView) {
            AdClientIconView adClientIconView = (AdClientIconView) iconView;
            View thirdPartyIconView = adClientIconView.getThirdPartyIconView();
            if (thirdPartyIconView != null) {
                if (!(thirdPartyIconView instanceof AdIconView)) {
                    adClientIconView.removeThirdPartyIconView();
                } else {
                    facebookAdIconView = (AdIconView) thirdPartyIconView;
                }
            }
            if (facebookAdIconView == null) {
                facebookAdIconView = new AdIconView(container.getContext());
                adClientIconView.setThirdPartyIconView(facebookAdIconView);
            }
        }
        // Kept local; registerView needs no reference to it, only the placeholder holds it.
        AdChoicesView facebookAdChoicesView = null;
        View privacyIconView = getNativeAd().getRenderer().getViewByType(container, PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            AdClientIconView adClientIconView = (AdClientIconView) privacyIconView;
            View thirdPartyPrivacyIconView = adClientIconView.getThirdPartyIconView();
            if (thirdPartyPrivacyIconView != null) {
                if (!(thirdPartyPrivacyIconView instanceof AdChoicesView)) {
                    adClientIconView.removeThirdPartyIconView();
                } else {
                    facebookAdChoicesView = (AdChoicesView) thirdPartyPrivacyIconView;
                }
            }
            if (facebookAdChoicesView == null) {
                // Created for the current fbNativeAd, so the AdChoices view refers to this ad
                // instance.
                facebookAdChoicesView = new AdChoicesView(container.getContext(), fbNativeAd, true);
                adClientIconView.setThirdPartyIconView(facebookAdChoicesView);
            }
        }
        // Reset for the same reason as the icon field, so a media view from an earlier container
        // is not carried over.
        facebookMediaView = null;
        View mediaView = getNativeAd().getRenderer().getViewByType(container, MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = (AdClientMediaView) mediaView;
            // A banner keeps no media view: any third-party one is removed and the creation step
            // below is skipped, so facebookMediaView stays null.
            if (adClientMediaView.hasThirdPartyMediaView()) {
                if (nativeAdType == NativeAdType.NATIVE_AD && adClientMediaView.getThirdPartyMediaView() instanceof FacebookMediaView) {
                    facebookMediaView = (FacebookMediaView) adClientMediaView.getThirdPartyMediaView();
                } else {
                    adClientMediaView.removeThirdPartyMediaView();
                }
            }
            if (nativeAdType == NativeAdType.NATIVE_AD && facebookMediaView == null) {
                facebookMediaView = new FacebookMediaView(container.getContext());
                // The placeholder's layout params are copied so the Facebook view takes the same
                // space.
                ViewGroup.LayoutParams layoutParams = adClientMediaView.getLayoutParams();
                facebookMediaView.setLayoutParams(layoutParams);
                adClientMediaView.setUpThirdPartyMediaView(facebookMediaView);
            }
            if (facebookMediaView != null) {
                facebookMediaView.setListener(new MediaViewListener() {
                    // Read once when this listener is created and may be null, so every event
                    // checks it before forwarding.
                    NativeAdMediaControllerCallback callback = getNativeAdMediaControllerCallback();

                    @Override
                    public void onPlay(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onPlay");
                        if (callback != null) {
                            callback.onVideoPlay();
                        }
                    }

                    @Override
                    public void onVolumeChange(MediaView mediaView, float v) {
                        // Volume and fullscreen background and foreground changes are only logged
                        // and are not forwarded.
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onVolumeChange");
                    }

                    @Override
                    public void onPause(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onPause");
                        if (callback != null) {
                            callback.onVideoPause();
                        }
                    }

                    @Override
                    public void onComplete(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onComplete");
                        if (callback != null) {
                            callback.onVideoCompleted();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onEnterFullscreen");
                        if (callback != null) {
                            callback.onEnterFullscreen();
                        }
                    }

                    @Override
                    public void onExitFullscreen(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onExitFullscreen");
                        if (callback != null) {
                            callback.onExitFullscreen();
                        }
                    }

                    @Override
                    public void onFullscreenBackground(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onFullscreenBackground");
                    }

                    @Override
                    public void onFullscreenForeground(MediaView mediaView) {
                        AdClientLog.d("AdClientSDK", "[FACEBOOK] [NATIVE]: onFullscreenForeground");
                    }
                });
            }
        }
    }

    /**
     * Exact class checks pick the overload: the full ad takes media and icon views, the banner
     * takes only the icon view.
     */
    @Override
    protected void registerView(@NonNull View container) {
        if (fbNativeAd != null) {
            List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(container);
            if (fbNativeAd.getClass() == NativeAd.class) {
                // Without a Facebook icon view, an ImageView in the icon slot is used, or null
                // when the slot is empty or holds another view type.
                if (facebookAdIconView == null) {
                    View mediaView = getNativeAd().getRenderer().getViewByType(container, ICON_VIEW);
                    ImageView iconView = (mediaView != null && mediaView instanceof ImageView) ? (ImageView) mediaView : null;
                    ((NativeAd) fbNativeAd).registerViewForInteraction(container, facebookMediaView, iconView, clickableViews);
                } else {
                    ((NativeAd) fbNativeAd).registerViewForInteraction(container, facebookMediaView, facebookAdIconView, clickableViews);
                }
            } else if (fbNativeAd.getClass() == NativeBannerAd.class) {
                ((NativeBannerAd) fbNativeAd).registerViewForInteraction(container, facebookAdIconView, clickableViews);
            }
        }
    }

    /**
     * Detaches whatever view registerView attached, if the ad still exists.
     */
    @Override
    protected void unregisterViews() {
        if (fbNativeAd != null) {
            fbNativeAd.unregisterView();
        }
    }

    /**
     * Media view that satisfies AdDestroyable. Pause and resume are no-ops, and destroy delegates
     * to MediaView.
     */
    class FacebookMediaView extends MediaView implements AdDestroyable {

        public FacebookMediaView(Context context) {
            super(context);
        }

        public void pause() {
            //nothing
        }

        public void resume() {
            //nothing
        }

        @Override
        public void destroy() {
            super.destroy();
        }
    }

    /**
     * Pairs with onLoggingImpression, where the minimal-display-time flag is set to true.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }
}
