/*
 * Creates a Yandex banner for the 320x50, 300x250 or 728x90 formats. It builds a request from the
 * targeting params and the watcher's location, loads it and wraps the view. The openExternal flag
 * is given both to shouldOpenLinksInApp and to the YandexBannerAdapter listener. The wrapper
 * reaches the AdView through getView with a type check, passing pause and resume on after the base
 * call and destroy before it.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class YandexAdapter {

    /**
     * A plain HashMap that is filled once in the static initializer and only read afterwards;
     * BANNER_468X60 has no entry.
     */
    private static final Map<AdType, AdSize> mappings = new HashMap<>();
    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_320x50);
        mappings.put(AdType.BANNER_300X250, AdSize.BANNER_300x250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_728x90);
    }

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, final AdType adType, final String publisherId, boolean openExternal) throws Exception {
        ViewWebAd result;
        final AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Network doesn't support specified format", null);
            result = null;
        } else {
            AdView adView = new AdView(context);
            adView.setBlockId(publisherId);
            adView.setAdSize(adSize);
            // The listener receives the same openExternal value as the view, just below.
            adView.shouldOpenLinksInApp(openExternal);
            adView.setAdEventListener(new YandexBannerAdapter(originalView, openExternal));

            // Location stays null when there is no location watcher, and buildRequest is then
            // called with null.
            Location location = null;
            if (originalView.getLocationWatcher() != null)
                location = originalView.getLocationWatcher().getLocation();
            AdRequest adRequest = YandexTargeting.buildRequest(context, originalView.getParamParser().getTargetingParams(), location);
            adView.loadAd(adRequest);
            result = new ViewWebAd(adView) {

                @Override
                public void resume() {
                    super.resume();
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).resume();
                    }
                }

                @Override
                public void pause() {
                    super.pause();
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).pause();
                    }
                }

                @Override
                public void destroy() {
                    if (getView() != null && getView() instanceof AdView) {
                        ((AdView) getView()).destroy();
                    }
                    // The AdView is destroyed first, and then the base class cleanup runs.
                    super.destroy();
                }
            };
        }
        return result;
    }
}
