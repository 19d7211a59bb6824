/*
 * Adapts a Yandex native ad to the AdClient native-ad model. load starts the Yandex SDK and sends
 * a request, with targeting added only when personalized ads are allowed. The loader callbacks
 * copy the icon, main image and text assets into this wrapper, store the loaded ad in
 * yandexNativeAd, and report success or failure to abstractNativeAdListener. renderView must come
 * after a successful load. It wraps the host layout in a Yandex content or app-install container,
 * points that container at the host's existing child views and binds the ad. destroy clears the
 * stored ad, and after that renderView throws.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.ArrayList;

public class YandexNativeAdProvider extends NativeAdWrapper {

    private String apiKey;
    private String blockId;
    /**
     * Written only by the two load callbacks and cleared by destroy. renderView reads it and
     * refuses to run while it is null. Its runtime type picks which container class and bind
     * method are used.
     */
    private NativeGenericAd yandexNativeAd;

    public YandexNativeAdProvider(@NonNull Context context, AdClientNativeAd nativeAd,
                                  String apiKey, String blockId) throws Exception {
        super(AdNetworkType.YANDEX, context, nativeAd);

        this.apiKey = apiKey;
        this.blockId = blockId;
    }

    /**
     * instanceof is false for null and for NativeAppInstallAd, so renderView sends any ad that is
     * not a content ad down the app-install branch.
     */
    private boolean isContentAd() {
        return yandexNativeAd instanceof NativeContentAd;
    }

    @Override
    protected void load() throws Exception {
        // The Yandex SDK is set up with the API key before the loader is created, on every load.
        YandexAdNetwork.initialize(getContext(), apiKey);

        NativeAdLoaderConfiguration nativeAdLoaderConfiguration = new NativeAdLoaderConfiguration.Builder
                (blockId, true).setImageSizes("small", "medium", "large").build();
        NativeAdLoader yandexLoader = new NativeAdLoader(getContext().getApplicationContext(), nativeAdLoaderConfiguration);
        yandexLoader.setOnLoadListener(new NativeAdLoader.OnLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onAdFailedToLoad: " + adRequestError.getDescription());
                // The failure reaches the listener as text only. For example, a description "no
                // fill" arrives as "Error code: no fill". yandexNativeAd is left unchanged.
                abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "Error code: " + adRequestError.getDescription());
            }

            @Override
            public void onContentAdLoaded(@NonNull NativeContentAd nativeContentAd) {
                // Content ads are kept only when all eight views listed in isRequiredViewsPresent
                // are bound and a media view is bound as well. Otherwise failure is reported, no
                // assets are added and the ad is not stored. App-install ads below skip this
                // check.
                if (isRequiredViewsPresent() && getNativeAd().isViewBound(AdClientNativeAdBinder.ViewType.MEDIA_VIEW)) {
                    //Populate all assets
                    NativeAdAssets nativeAdAssets = nativeContentAd.getAdAssets();
                    NativeAdImage nativeAdIcon = nativeAdAssets.getIcon();
                    // The icon is preferred and the favicon is used only when the icon is null.
                    // When both are null, no ICON_IMAGE asset is added at all.
                    if (nativeAdIcon != null) {
                        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdIcon.getBitmap(),
                                nativeAdIcon.getWidth(), nativeAdIcon.getHeight()));
                    } else {
                        NativeAdImage nativeAdFavicon = nativeAdAssets.getFavicon();
                        if (nativeAdFavicon != null) {
                            addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdFavicon.getBitmap(),
                                    nativeAdFavicon.getWidth(), nativeAdFavicon.getHeight()));
                        }
                    }
                    NativeAdImage nativeAdImage = nativeAdAssets.getImage();
                    // The main image is optional; without it, no MAIN_IMAGE asset is added.
                    if (nativeAdImage != null) {
                        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAdImage.getBitmap(),
                                nativeAdImage.getWidth(), nativeAdImage.getHeight()));
                    }
                    // The six text assets are passed without null checks, so a missing field
                    // reaches addTextAsset as null.
                    addTextAsset(AssetType.TITLE_TEXT, nativeAdAssets.getTitle());
                    addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdAssets.getBody());
                    addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdAssets.getCallToAction());
                    addTextAsset(AssetType.SPONSORED_TEXT, nativeAdAssets.getSponsored());
                    addTextAsset(AssetType.AGE_TEXT, nativeAdAssets.getAge());
                    addTextAsset(AssetType.WARNING_TEXT, nativeAdAssets.getWarning());

                    // The ad is stored only after its assets are copied and just before the loaded
                    // callback, so a renderView triggered by that callback finds it set.
                    yandexNativeAd = nativeContentAd;
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onContentAdLoaded");
                    abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
                } else {
                    abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "[YANDEX] [NATIVE]: required views not present");
                }

            }

            // Fills the same assets in the same order as the content-ad case, but with no
            // required-view check, so an app-install ad is always stored and reported as loaded.
            @Override
            public void onAppInstallAdLoaded(@NonNull NativeAppInstallAd nativeAppInstallAd) {
                //Populate all assets
                NativeAdAssets nativeAdAssets = nativeAppInstallAd.getAdAssets();
                NativeAdImage nativeAdIcon = nativeAdAssets.getIcon();
                if (nativeAdIcon != null) {
                    addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdIcon.getBitmap(),
                            nativeAdIcon.getWidth(), nativeAdIcon.getHeight()));
                } else {
                    NativeAdImage nativeAdFavicon = nativeAdAssets.getFavicon();
                    if (nativeAdFavicon != null) {
                        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(nativeAdFavicon.getBitmap(),
                                nativeAdFavicon.getWidth(), nativeAdFavicon.getHeight()));
                    }
                }
                NativeAdImage nativeAdImage = nativeAdAssets.getImage();
                if (nativeAdImage != null) {
                    addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(nativeAdImage.getBitmap(),
                            nativeAdImage.getWidth(), nativeAdImage.getHeight()));
                }
                addTextAsset(AssetType.TITLE_TEXT, nativeAdAssets.getTitle());
                addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdAssets.getBody());
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdAssets.getCallToAction());
                addTextAsset(AssetType.SPONSORED_TEXT, nativeAdAssets.getSponsored());
                addTextAsset(AssetType.AGE_TEXT, nativeAdAssets.getAge());
                addTextAsset(AssetType.WARNING_TEXT, nativeAdAssets.getWarning());

                yandexNativeAd = nativeAppInstallAd;
                AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onAppInstallAdLoaded");
                abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
            }
        });
        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Targeting is attached only when personalized ads are allowed. Otherwise the request goes
        // out with no location, query or tags.
        if (ConsentHelper.canUsePersonalizedAds(getContext())) {
            // fz() is the SDK's accessor for the targeting parameters. A null result means no
            // targeting was set, and then only the watcher location at the else branch below is
            // used.
            TargetingParams params = getNativeAd().getParamParser().fz();
            if (params != null) {
                // Location precedence: the explicit targeting location wins. Otherwise the
                // location watcher's b() value is used, but only when both the watcher and that
                // value are non-null.
                if (params.getLocation() != null) {
                    adRequestBuilder.withLocation(params.getLocation());
                } else if ((getNativeAd().getLocationWatcher() != null) && (getNativeAd().getLocationWatcher().b() != null)) {
                    adRequestBuilder.withLocation(getNativeAd().getLocationWatcher().b());
                }
                if (params.getSearchQueries() != null) {
                    // Search queries become one comma-joined string; for example, ["cars",
                    // "bikes"] gives "cars,bikes".
                    adRequestBuilder.withContextQuery(TextUtils.join(",", params.getSearchQueries()));
                }
                if (params.getKeywords() != null) {
                    // The keywords are copied into a new ArrayList, so the request holds its own
                    // list.
                    adRequestBuilder.withContextTags(new ArrayList<>(params.getKeywords()));
                }
            } else if ((getNativeAd().getLocationWatcher() != null) && (getNativeAd().getLocationWatcher().b() != null)) {
                adRequestBuilder.withLocation(getNativeAd().getLocationWatcher().b());
            }
        }
        // Loading is asynchronous. The outcome arrives later through the OnLoadListener set above,
        // not as a return value.
        yandexLoader.loadAd(adRequestBuilder.build());
    }


    @Override
    protected synchronized void renderView(@NonNull View adView) throws Exception {

        View iconView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.ICON_VIEW);

        if ((iconView != null) && (iconView instanceof AdClientIconView)) {
            ((AdClientIconView) iconView).a();
        }

        View privacyIconView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

        if ((privacyIconView != null) && (privacyIconView instanceof AdClientIconView)) {
            (((AdClientIconView) privacyIconView)).a();
        }

        // Stays null unless the bound media view is an AdClientMediaView. The later mediaView.go()
        // calls sit behind the same instanceof test, so mediaView is non-null there.
        AdClientMediaView mediaView = null;

        View mediaViewFromAdNetwork = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);

        if ((mediaViewFromAdNetwork != null) && (mediaViewFromAdNetwork instanceof AdClientMediaView)) {
            mediaView = (AdClientMediaView) mediaViewFromAdNetwork;
            if (mediaView.n()) {
                mediaView.o();
            }
        }

        if (yandexNativeAd != null) {
            // A listener is attached on each render. Only onAdLeftApplication forwards a click to
            // abstractNativeAdListener; opened and closed are only logged.
            yandexNativeAd.setAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClosed() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onAdClosed");
                }

                @Override
                public void onAdLeftApplication() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onAdLeftApplication");
                    abstractNativeAdListener.onAdClicked(getNativeAd());
                }

                @Override
                public void onAdOpened() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "onAdOpened");
                }
            });
            // The two branches differ only in the container class, the setter targets and the bind
            // call; the view lookup rules are the same in both.
            if (isContentAd()) {
                // A new Yandex container is built on each render from the application context.
                // insertAdNetworkAdView places it into the host adView before the child views are
                // attached to it.
                NativeContentAdView nativeContentAdView = new NativeContentAdView(adView.getContext().getApplicationContext());
                AdClientNativeAdRenderer.insertAdNetworkAdView(adView, nativeContentAdView, true);

                ImageView iconImageView = null;
                if (iconView != null) {
                    // The icon resolves to the image view from an AdClientIconView's gl(), or to
                    // the view itself if it is a plain ImageView. Any other type leaves the
                    // container without an icon view.
                    if (iconView instanceof AdClientIconView) {
                        iconImageView = ((AdClientIconView) iconView).gl();
                    } else if (iconView instanceof ImageView) {
                        iconImageView = (ImageView) iconView;
                    }
                    if (iconImageView != null) {
                        nativeContentAdView.setIconView(iconImageView);
                    }
                }

                ImageView mainImageView = null;

                if (mediaViewFromAdNetwork != null) {
                    // The main image resolves the same way: from AdClientMediaView.go(), or the
                    // view itself when it is an ImageView.
                    if (mediaViewFromAdNetwork instanceof AdClientMediaView) {
                        mainImageView = mediaView.go();
                    } else if (mediaViewFromAdNetwork instanceof ImageView) {
                        mainImageView = (ImageView) mediaViewFromAdNetwork;
                    }
                    if (mainImageView != null) {
                        nativeContentAdView.setImageView(mainImageView);
                    }
                }



                View titleView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW);
                // instanceof is false for null, so unbound views are simply skipped.
                if (titleView instanceof TextView) {
                    nativeContentAdView.setTitleView((TextView) titleView);
                }

                View descriptionTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW);
                if (descriptionTextView instanceof TextView) {
                    nativeContentAdView.setBodyView((TextView) descriptionTextView);
                }

                View callToActionView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW);
                // The call-to-action must be a Button. A TextView bound as CALL_TO_ACTION_VIEW is
                // not attached to the container.
                if (callToActionView instanceof Button) {
                    nativeContentAdView.setCallToActionView((Button) callToActionView);
                }

                View ageTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW);
                if (ageTextView instanceof TextView) {
                    nativeContentAdView.setAgeView((TextView) ageTextView);
                }

                View sponsoredTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW);
                if (sponsoredTextView instanceof TextView) {
                    nativeContentAdView.setSponsoredView((TextView) sponsoredTextView);
                }

                View warningTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW);
                if (warningTextView instanceof TextView) {
                    nativeContentAdView.setWarningView((TextView) warningTextView);
                }
                // The cast is safe because isContentAd was true. A bind failure is logged and then
                // rethrown as a plain Exception that keeps the cause, so the caller of renderView
                // sees the render fail.
                try {
                    ((NativeContentAd) yandexNativeAd).bindContentAd(nativeContentAdView);
                } catch (NativeAdException e) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "bind error: " + e.getMessage(), e);
                    throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                }
            } else {
                NativeAppInstallAdView nativeAppInstallAdView = new NativeAppInstallAdView(adView.getContext().getApplicationContext());
                // The same insertion as in the content branch, with the app-install container
                // type.
                AdClientNativeAdRenderer.insertAdNetworkAdView(adView, nativeAppInstallAdView, true);

                ImageView iconImageView = null;
                if (iconView != null) {
                    if (iconView instanceof AdClientIconView) {
                        // Icon and main image resolve by the same rules as in the content branch.
                        iconImageView = ((AdClientIconView) iconView).gl();
                    } else if (iconView instanceof ImageView) {
                        iconImageView = (ImageView) iconView;
                    }
                    if (iconImageView != null) {
                        nativeAppInstallAdView.setIconView(iconImageView);
                    }
                }

                ImageView mainImageView = null;

                if (mediaViewFromAdNetwork != null) {
                    if (mediaViewFromAdNetwork instanceof AdClientMediaView) {
                        mainImageView = mediaView.go();
                    } else if (mediaViewFromAdNetwork instanceof ImageView) {
                        mainImageView = (ImageView) mediaViewFromAdNetwork;
                    }
                    if (mainImageView != null) {
                        nativeAppInstallAdView.setImageView(mainImageView);
                    }
                }



                View titleView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW);
                if (titleView instanceof TextView) {
                    nativeAppInstallAdView.setTitleView((TextView) titleView);
                }

                View descriptionTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW);
                if (descriptionTextView instanceof TextView) {
                    nativeAppInstallAdView.setBodyView((TextView) descriptionTextView);
                }

                View callToActionView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW);
                // A Button is needed here as well.
                if (callToActionView instanceof Button) {
                    nativeAppInstallAdView.setCallToActionView((Button) callToActionView);
                }

                View ageTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW);
                if (ageTextView instanceof TextView) {
                    nativeAppInstallAdView.setAgeView((TextView) ageTextView);
                }

                View sponsoredTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW);
                if (sponsoredTextView instanceof TextView) {
                    nativeAppInstallAdView.setSponsoredView((TextView) sponsoredTextView);
                }

                View warningTextView = getNativeAd().getRenderer().getViewByType(adView, AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW);
                if (warningTextView instanceof TextView) {
                    nativeAppInstallAdView.setWarningView((TextView) warningTextView);
                }
                // Reached for any stored ad that is not a NativeContentAd. The cast assumes the ad
                // is a NativeAppInstallAd, which holds for the two load callbacks that set the
                // field.
                try {
                    ((NativeAppInstallAd) yandexNativeAd).bindAppInstallAd(nativeAppInstallAdView);
                } catch (NativeAdException e) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] " + "[NATIVE]: " + "bind error: " + e.getMessage(), e);
                    throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                }
            }

            // Reached only after a successful bind, since a bind failure throws first.
            setSupportNetworkHasPrivacyIcon(false);

        } else {
            // Thrown when renderView runs before any ad has loaded, after a failed content-ad
            // check, or after destroy.
            throw new Exception("[YANDEX] Network response destroyed");
        }

    }

    @Override
    public void destroy() {
        // Only the reference is dropped and nothing is called on the Yandex ad. A later renderView
        // then fails at the null check.
        if (yandexNativeAd != null) {
            yandexNativeAd = null;
        }
    }

    /**
     * Left empty. The views are hooked up inside renderView through the container setters and the
     * bind call.
     */
    @Override
    protected void registerView(@NonNull View adView) {

    }

    @Override
    protected void unregisterViews() {

    }

    @Override
    public boolean isRequiredViewsPresent() {
        // All eight types must be bound, or the method returns false at the first missing one.
        // MEDIA_VIEW is not in the list; the content-ad callback checks it separately.
        AdClientNativeAdBinder.ViewType[] viewTypes = {
                AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW,
                AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW,
                AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.ICON_VIEW,
                AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW
        };

        for (AdClientNativeAdBinder.ViewType viewType : viewTypes) {
            if (!(getNativeAd().isViewBound(viewType))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        // Returns true unconditionally. Impression handling is left to the support network rather
        // than this wrapper.
        return true;
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    protected boolean loadInUiThread() {
        // Returns false, so the base class is told this load does not need the UI thread.
        return false;
    }
}
