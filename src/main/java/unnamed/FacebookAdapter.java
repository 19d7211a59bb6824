/*
 * Creates a Facebook Audience Network banner for a mapped format, loads it and wraps it. The
 * static table maps the 320x50, 300x250 and 728x90 formats to Facebook sizes; an unmapped format
 * logs an error and yields null. The wrapper's destroy frees the AdView before running the base
 * cleanup.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FacebookAdapter {
    /**
     * Facebook sizes here are named by height alone, so 320x50 maps to a 50-high banner;
     * BANNER_468X60 has no entry and is reported as unsupported.
     */
    private static Map<AdType, AdSize> mappings = new ConcurrentHashMap<AdType, AdSize>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_HEIGHT_50);
        mappings.put(AdType.BANNER_300X250, AdSize.RECTANGLE_HEIGHT_250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_HEIGHT_90);
    }

    public static ViewWebAd getWrapper(Context context, AbstractAdClientView originalView, AdType adType, String publisherId) {
        ViewWebAd result = null;
        AdSize adSize = mappings.get(adType);
        if (adSize == null) {
            AdClientLog.e("AdClientSDK", "Facebook doesn't support specified format", null);
        } else {
            final AdView adView = new AdView(context, publisherId, adSize);
            adView.setAdListener(new FacebookBannerAdapter(originalView));
            adView.loadAd();
            result = new ViewWebAd(adView) {
                @Override
                public void destroy() {
                    if (adView != null) {
                        adView.destroy();
                    }
                    // The AdView is destroyed first, and then the base class cleanup runs.
                    super.destroy();
                }
            };
        }
        return result;
    }

}
