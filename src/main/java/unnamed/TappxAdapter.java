/*
 * Creates a Tappx banner for the 320x50 or 728x90 formats with auto refresh off, loads one ad with
 * a TappxBannerAdapter listener, and wraps the view. Any other format logs an error and returns
 * null. The wrapper's destroy frees the banner and does not call the base destroy.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tappx.sdk.android.TappxBanner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TappxAdapter {
    private static final Map<AdType, TappxBanner.AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, TappxBanner.AdSize.BANNER_320x50);
        mappings.put(AdType.BANNER_728X90, TappxBanner.AdSize.BANNER_728x90);
    }

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, AdType adType, final String placementId) throws Exception {
        ViewWebAd result = null;

        TappxBanner.AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Tappx doesn't support specified format", null);
        } else {
            final TappxBanner adView = new TappxBanner(context, placementId);
            adView.setAdSize(adSize);
            // With auto refresh off, each getWrapper call leads to a single ad load on the new
            // view.
            adView.setEnableAutoRefresh(false);
            adView.setListener(new TappxBannerAdapter(originalView));
            adView.loadAd();
            result = new ViewWebAd(adView) {
                @Override
                public void destroy() {
                    if (adView != null) {
                        adView.destroy();
                    }
                }
            };


        }
        return result;
    }
}
