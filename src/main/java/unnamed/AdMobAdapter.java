/*
 * Builds an AdMob banner for a requested ad format and starts a load on it. getWrapper maps the
 * SDK's AdType to an AdMob AdSize through the static table. It reuses a wrapper pooled on the
 * client view when its ad unit and type both match; otherwise it builds a new AdView with an
 * AdMobBannerAdapter listener and pools that instead. The view is then loaded with a request built
 * by AdMobTargeting, and the nested wrapper passes pause, resume and destroy on to the AdView.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdMobAdapter {
    /**
     * Filled once in the static initializer; any AdType without an entry here makes getWrapper log
     * an error and return null.
     */
    private static final Map<AdType, AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER);
        mappings.put(AdType.BANNER_300X250, AdSize.MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, AdSize.FULL_BANNER);
        mappings.put(AdType.BANNER_728X90, AdSize.LEADERBOARD);
    }

    public static ViewWebAd getWrapper(Context context, AbstractAdClientView originalView, AdType type, final String publisherId) throws Exception {
        AdMobViewWrapper result = null;
        final AdSize adSize = mappings.get(type);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "ADMOB doesn't support specified format", null);
        } else {
            AdMobViewWrapper view = originalView.getViewWrapperFromPool(AdMobViewWrapper.class);
            // A pooled wrapper is reused only when both the ad unit id and the format match;
            // otherwise a fresh AdView replaces it in the pool. For example, asking for
            // BANNER_300X250 while a BANNER_320X50 wrapper is pooled builds a new view.
            if (view == null || !view.publisherId.equals(publisherId) || view.adType != type) {
                AdView adView = new AdView(context);
                adView.setAdUnitId(publisherId);
                adView.setAdSize(adSize);
                adView.setAdListener(new AdMobBannerAdapter(originalView));
                view = new AdMobViewWrapper(adView, publisherId, type);
                originalView.putViewWrapperToPool(AdMobViewWrapper.class, view);
            }
            // Reused and newly built views both get a freshly built request here, so every
            // successful call starts a new load.
            AdRequest adRequest = AdMobTargeting.initAdRequestBuilder(context, originalView).build();
            view.getView().loadAd(adRequest);
            result = view;
        }
        return result;
    }

    static class AdMobViewWrapper extends ViewWebAd {
        private final AdType adType;

        private final String publisherId;

        AdMobViewWrapper(AdView view, String publisherId, AdType adType) {
            super(view);
            this.publisherId = publisherId;
            this.adType = adType;
        }

        @Override
        public AdView getView() {
            return (AdView) super.getView();
        }

        @Override
        public void pause() {
            getView().pause();
        }

        @Override
        public void resume() {
            getView().resume();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
