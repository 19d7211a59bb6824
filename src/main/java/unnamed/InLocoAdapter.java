/*
 * Creates an In Loco Media banner, requests an ad for the given unit with the client's targeting
 * parameters, and wraps the view. getWrapper maps the format through the static table, puts the
 * unit id and custom params on an AdRequest, attaches an InLocoMediaBannerListener and loads. The
 * wrapper passes destroy, pause and resume on to the AdView around the base class calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InLocoAdapter {
    private static final Map<AdType, com.inlocomedia.android.ads.AdType> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_SMALL);
        mappings.put(AdType.BANNER_300X250, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_FULL_IAB);
        mappings.put(AdType.BANNER_728X90, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_TABLET);
    }

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, AdType adType, String adUnit) throws Exception {
        final AdView adView = new AdView(context);
        // The mapped type is passed straight to setType, which is null for a format with no entry;
        // no format is rejected by this method.
        adView.setType(mappings.get(adType));
        AdRequest request = new AdRequest();
        request.setAdUnitId(adUnit);
        InlocomediaTargeting.setUpCustomParams(context, originalView.getParamParser().getTargetingParams(), request);
        adView.setAdListener(new InLocoMediaBannerListener(originalView));
        adView.setLoadOnAttach(true);
        adView.loadAd(request);
        return new ViewWebAd(adView) {
            @Override
            public void destroy() {
                if (adView != null) {
                    adView.destroy();
                }
                super.destroy();
            }

            @Override
            public void pause() {
                if (adView != null && context instanceof Activity) {
                    // The pause call is told whether the Activity is finishing; with a context
                    // that is not an Activity, the AdView is not paused, but the base pause still
                    // runs.
                    adView.pause(((Activity) context).isFinishing());
                }
                super.pause();
            }

            @Override
            public void resume() {
                // Resume runs the base behaviour before the view's, the reverse of the order used
                // in pause.
                super.resume();
                if (adView != null) {
                    adView.resume();
                }
            }
        };
    }
}
