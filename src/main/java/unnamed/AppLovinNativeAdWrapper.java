/*
 * Loads one native ad through the AppLovin SDK instance for the key and turns its fields into
 * assets before telling the listener the ad loaded. Click, impression and video start and end are
 * then reported to AppLovin by posting its tracking URLs. The impression is guarded so only one
 * postback is pending at a time and a success reaches the listener once. destroy clears the stored
 * ad, and each handler checks for it, so clicks and postbacks do nothing afterwards.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.util.AdClientLog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.List;

/**
 * Adapts an AppLovin native ad to NativeAdWrapper. It loads one ad, copies its fields into assets,
 * and forwards clicks, impressions and video progress to AppLovin's postback service.
 */
public class AppLovinNativeAdWrapper extends NativeAdWrapper {
    /**
     * Kept for load(), which is where the SDK instance is actually obtained; the constructor only
     * stores it.
     */
    private String sdkKey;
    /**
     * Null until load() runs. Every click, impression and media handler requires it to be set.
     */
    private AppLovinSdk appLovinSdk;
    /**
     * Assigned as the last step of fillNativeAdContent and cleared by destroy. While it is null,
     * clicks, impressions and media postbacks are skipped.
     */
    private AppLovinNativeAd appLovinNativeAd;
    /**
     * True while an impression postback is in flight, so repeated calls do not dispatch a second
     * one. Both postback callbacks set it back to false.
     */
    private boolean isSendingImpression = false;

    public AppLovinNativeAdWrapper(Context context, AdClientNativeAd nativeAd, String sdkKey) throws Exception {
        super(AdNetworkType.APPLOVIN, context, nativeAd);
        this.sdkKey = sdkKey;
    }

    @Override
    protected void load() throws Exception {
        // The SDK is looked up by key with the shared settings class and stored, so later
        // postbacks use the same instance.
        appLovinSdk = AppLovinSdk.getInstance(sdkKey, new AppLovinNetworkProvider.AppLovinSdkSettings2(getContext()), getContext());
        // Asks for exactly one ad. Only the first element of the returned list is ever used.
        appLovinSdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsLoaded(List list) {
                // A null or empty list, or a first element of another type, counts as no fill and
                // is reported as "No ads".
                if (list != null && list.size() > 0 && list.get(0) instanceof AppLovinNativeAd) {
                    AppLovinNativeAd appLovinNativeAd = (AppLovinNativeAd) list.get(0);
                    try {
                        // Assets are filled before onNativeAdLoaded, so the listener sees a
                        // complete ad. Any exception while filling is reported as "Error filling
                        // ad" instead.
                        fillNativeAdContent(appLovinNativeAd);
                        abstractNativeAdListener.onNativeAdLoaded(getNativeAd(), true);
                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsLoaded");
                    } catch (Exception ex) {
                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                        abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "Error filling ad");
                    }
                } else {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                    abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "No ads");
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                // The error code is not forwarded; every load failure reaches the listener as "No
                // ads".
                AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                abstractNativeAdListener.onNativeAdFailed(getNativeAd(), "No ads");
            }
        });
    }

    /**
     * Images are added with width and height 0. The star rating becomes text through
     * String.valueOf, so a rating of 4.5 is stored as "4.5". If any step throws, the ad field
     * stays unset.
     */
    private void fillNativeAdContent(AppLovinNativeAd appLovinNativeAd) throws Exception {
        //icon image
        addImageAsset(AssetType.ICON_IMAGE, new ImageAsset(appLovinNativeAd.getIconUrl(), 0, 0));
        //main image
        addImageAsset(AssetType.MAIN_IMAGE, new ImageAsset(appLovinNativeAd.getImageUrl(), 0, 0));
        //title
        addTextAsset(AssetType.TITLE_TEXT, appLovinNativeAd.getTitle());
        //subtitle
        addTextAsset(AssetType.SUBTITLE_TEXT, appLovinNativeAd.getCaptionText());
        //description
        addTextAsset(AssetType.DESCRIPTION_TEXT, appLovinNativeAd.getDescriptionText());
        //rating
        addTextAsset(AssetType.RATING, String.valueOf(appLovinNativeAd.getStarRating()));
        //call to action
        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, appLovinNativeAd.getCtaText());
        //video
        if (!TextUtils.isEmpty(appLovinNativeAd.getVideoUrl())) {
            // TextUtils.isEmpty treats null and "" alike, so either one means the ad has no video
            // asset.
            addVideoAsset(new VideoAsset(appLovinNativeAd.getVideoUrl(), 0, 0));
        }
        //click url
        setClickUrl(appLovinNativeAd.getClickUrl());
        //appLovin ad
        this.appLovinNativeAd = appLovinNativeAd;
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    @Override
    protected synchronized void renderView(@NonNull View nativeContainerView) throws Exception {
        View iconView = getNativeAd().getRenderer().getViewByType(nativeContainerView, AdClientNativeAdBinder.ViewType.ICON_VIEW);
        if (iconView != null && iconView instanceof AdClientIconView) {
            ((AdClientIconView) iconView).a();
        }
        View privacyIconView = getNativeAd().getRenderer().getViewByType(nativeContainerView, AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);
        if (privacyIconView != null && privacyIconView instanceof AdClientIconView) {
            ((AdClientIconView) privacyIconView).a();
        }
        View mediaView = getNativeAd().getRenderer().getViewByType(nativeContainerView, AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mediaView != null && mediaView instanceof AdClientMediaView) {
            AdClientMediaView adClientMediaView = ((AdClientMediaView) mediaView);
            if (adClientMediaView.n()) {
                adClientMediaView.o();
            }
        }
        // Marks this network as supplying no privacy icon of its own.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    protected void unregisterViews() {
    }

    @Override
    protected void registerView(@NonNull final View nativeContainerView) {
        // A click is forwarded only while both the SDK and the ad are present. The click target
        // opens with the container's context before the listener is notified.
        getNativeAd().getRenderer().setOnClickListener(nativeContainerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appLovinSdk != null && appLovinNativeAd != null) {
                    appLovinNativeAd.launchClickTarget(nativeContainerView.getContext());
                    abstractNativeAdListener.onAdClicked(getNativeAd());
                }
            }
        });
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull View nativeContainerView) {
        // Dispatches only when the ad is loaded, no postback is pending, and no impression has
        // been recorded yet.
        if (appLovinSdk != null && appLovinNativeAd != null && !isSendingImpression && !isImpressionsSentBySupportNetwork()) {
            isSendingImpression = true;
            // Captured so the callbacks can match the URI they receive against the impression URL.
            final String impressionTrackingUrl = appLovinNativeAd.getImpressionTrackingUrl();
            AppLovinPostbackListener appLovinPostbackListener = new AppLovinPostbackListener() {
                @Override
                public void onPostbackSuccess(String uri) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackSuccess");
                    // Only a success for this exact URL records the impression. The inner check
                    // keeps onAdImpression from firing twice if the flag was set in the meantime.
                    if (impressionTrackingUrl.equals(uri)) {
                        if (!isImpressionsSentBySupportNetwork()) {
                            setImpressionsSentBySupportNetwork(true);
                            abstractNativeAdListener.onAdImpression(getNativeAd());
                        }
                    }
                    isSendingImpression = false;
                }

                @Override
                public void onPostbackFailure(String uri, int errorCode) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackFailure");
                    if (impressionTrackingUrl.equals(uri)) {
                        // Clearing the flag on failure lets a later call dispatch the impression
                        // again.
                        setImpressionsSentBySupportNetwork(false);
                    }
                    isSendingImpression = false;
                }
            };

            // Uses the SDK instance stored by load(), not a fresh lookup.
            appLovinSdk.getPostbackService().dispatchPostbackAsync(impressionTrackingUrl, appLovinPostbackListener);
        }
    }

    @Override
    public boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    protected boolean loadInUiThread() {
        // load() is not required to run on the UI thread.
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public void destroy() {
        // Only the ad reference is cleared and the SDK reference is kept. Every handler needs
        // both, though, so all of them stop acting.
        if (appLovinNativeAd != null) {
            appLovinNativeAd = null;
        }
    }

    @Override
    public void onMediaStarted(boolean autoPlay, int type) {
        // The base class runs first. The video-start URL is then posted without a listener, so the
        // outcome is never checked.
        super.onMediaStarted(autoPlay, type);
        if (appLovinSdk != null && appLovinNativeAd != null) {
            appLovinSdk.getPostbackService().dispatchPostbackAsync(appLovinNativeAd.getVideoStartTrackingUrl(), null);
        }
    }

    @Override
    public void onMediaStopped(boolean isCompleted, int thisContentPosition) {
        super.onMediaStopped(isCompleted, thisContentPosition);
        if (appLovinSdk != null && appLovinNativeAd != null) {
            // The end URL is built from the reported content position and completion flag and
            // posted without a listener.
            appLovinSdk.getPostbackService().dispatchPostbackAsync(appLovinNativeAd.getVideoEndTrackingUrl(thisContentPosition, isCompleted), null);
        }
    }
}
