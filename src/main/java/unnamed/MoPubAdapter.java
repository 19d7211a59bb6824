/*
 * Builds a MoPub banner for an ad unit and applies the current test mode. When consent allows
 * personalized ads, it also adds location and keyword targeting. It then loads once with auto
 * refresh off. The returned MoPubViewWrapper records the ad unit id and test flag and destroys the
 * view when it is destroyed.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubView;

public class MoPubAdapter {

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, String adUnitId) throws Exception {
        ViewWebAd result = null;
        MoPubView moPubAdView = new MoPubView(context);
        moPubAdView.setAutorefreshEnabled(false);
        moPubAdView.setAdUnitId(adUnitId);
        moPubAdView.setTesting(AbstractAdClientView.isTestMode());
        moPubAdView.setBannerAdListener(new MoPubBannerListener(originalView));
        // Without consent for personalized ads, targeting is skipped entirely. With consent, a
        // null location is left unset while keywords are still applied.
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            TargetingParams targetingParams = originalView.getParamParser().getTargetingParams();
            if (targetingParams != null) {
                if (targetingParams.getLocation() != null) {
                    moPubAdView.setLocation(targetingParams.getLocation());
                }
                moPubAdView.setKeywords(TargetingKeywords.getKeywords(targetingParams));
            }
        }
        moPubAdView.loadAd();
        // The wrapper stores the ad unit id and test mode, the values that were given to the view
        // above.
        result = new MoPubViewWrapper(moPubAdView, adUnitId, AbstractAdClientView.isTestMode());
        return result;
    }

    static class MoPubViewWrapper extends ViewWebAd {

        public final String adUnitId;

        public final boolean testing;

        MoPubViewWrapper(MoPubView view, String adUnitId, boolean testing) {
            super(view);
            this.adUnitId = adUnitId;
            this.testing = testing;
        }

        @Override
        public MoPubView getView() {
            return (MoPubView) super.getView();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
