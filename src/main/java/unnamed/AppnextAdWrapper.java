/*
 * Picks between an Appnext full-screen video and a plain interstitial according to the requested
 * type. Both paths build the ad for the placement and add targeting categories only when consent
 * allows personalized ads. Both register one adapter for the loaded, clicked, error, closed and
 * opened callbacks, then start loading. The returned wrapper shows and destroys that same ad
 * object.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;

public class AppnextAdWrapper {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, AppnextAdNetwork.InterstitialType interstitialType, String placementId) throws Exception {
        // A type other than VIDEO or INTERSTITIAL returns null, so callers must handle a null
        // wrapper. A null type throws NullPointerException when the enum switch runs.
        switch (interstitialType) {
            case VIDEO:
                return getVideoTypeWrapper(context, abstractAdClientView, placementId);
            case INTERSTITIAL:
                return getInterstitialTypeWrapper(context, abstractAdClientView, placementId);
            default:
                return null;
        }
    }

    private static InterstitialWebAd getVideoTypeWrapper(Context context, AbstractAdClientView abstractAdClientView, String placementId) throws Exception {
        final AppnextAdapter listener = new AppnextAdapter(abstractAdClientView);
        FullScreenVideo fullScreenVideo = new FullScreenVideo(context, placementId);

        // Categories come from the view's parameter parser. Without personalized-ad consent the ad
        // is loaded without categories.
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            fullScreenVideo.setCategories(TargetingCategories.getCategories(abstractAdClientView.getParamParser().fz()));
        }

        // All callbacks are set before loadAd, so the adapter receives every result of this load.
        fullScreenVideo.setOnAdLoadedCallback(listener);
        fullScreenVideo.setOnAdClickedCallback(listener);
        fullScreenVideo.setOnAdErrorCallback(listener);
        fullScreenVideo.setOnAdClosedCallback(listener);
        fullScreenVideo.setOnAdOpenedCallback(listener);
        fullScreenVideo.loadAd();

        // The final copy lets the anonymous wrapper capture the video.
        final FullScreenVideo finalFullScreenVideo = fullScreenVideo;
        return new InterstitialWebAd(listener) {
            @Override
            public void showAd() {
                if (finalFullScreenVideo != null) {
                    finalFullScreenVideo.showAd();
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                // Forwards directly to the SDK object with no null check.
                finalFullScreenVideo.destroy();
            }
        };
    }

    /**
     * Follows the same steps as the video path, but builds an Appnext Interstitial instead.
     */
    private static InterstitialWebAd getInterstitialTypeWrapper(Context context, AbstractAdClientView abstractAdClientView, String placementId) throws Exception {
        final AppnextAdapter listener = new AppnextAdapter(abstractAdClientView);
        Interstitial interstitialView = new com.appnext.ads.interstitial.Interstitial(context, placementId);

        if (ConsentHelper.canUsePersonalizedAds(context)) {
            interstitialView.setCategories(TargetingCategories.getCategories(abstractAdClientView.getParamParser().fz()));
        }

        interstitialView.setOnAdLoadedCallback(listener);
        interstitialView.setOnAdClickedCallback(listener);
        interstitialView.setOnAdErrorCallback(listener);
        interstitialView.setOnAdClosedCallback(listener);
        interstitialView.setOnAdOpenedCallback(listener);
        interstitialView.loadAd();

        final Interstitial finalInterstitialView = interstitialView;
        return new InterstitialWebAd(listener) {
            @Override
            public void showAd() {
                if (finalInterstitialView != null) {
                    finalInterstitialView.showAd();
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                finalInterstitialView.destroy();
            }
        };
    }
}
