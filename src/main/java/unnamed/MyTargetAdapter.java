/*
 * Creates a myTarget banner for the 320x50, 300x250 or 728x90 formats, applies targeting params,
 * sizes it and pins it to the bottom, then loads it. The static table gives the numeric format
 * passed to init; an unmapped format logs an error and returns null. The wrapper's destroy frees
 * the view before the base cleanup.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.MyTargetView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MyTargetAdapter {

    /**
     * Each value is the format number passed to MyTargetView.init for that AdType; BANNER_468X60
     * has no entry.
     */
    private static final Map<AdType, Integer> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, 0);
        mappings.put(AdType.BANNER_300X250, 1);
        mappings.put(AdType.BANNER_728X90, 2);
    }


    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, AdType adType, int adSlotId) throws Exception {
        ViewWebAd result = null;
        Integer format = mappings.get(adType);
        if (format == null) {
            AdClientLog.e("AdClientSDK", "MY_TARGET doesn't support specified format", null);
        } else {
            final MyTargetView adView = new MyTargetView(context);
            adView.init(adSlotId, format, false);
            // Targeting is copied into the view's custom params after init and before load.
            MyTargetTargeting.setUpCustomParams(context, adView.getCustomParams(), originalView.getParamParser().getTargetingParams());
            // size the banner in pixels and pin it to the bottom
            float density = context.getResources().getDisplayMetrics().density;
            // For 728x90 at density 2 the layout is 1456x180 pixels; fractional results are
            // truncated by the int cast.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (adType.getWidth() * density),
                    (int) (adType.getHeight() * density));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(layoutParams);
            // The listener is set before load, so the result of this load reaches the client view.
            adView.setListener(new MyTargetBannerListener(originalView));
            adView.load();
            result = new ViewWebAd(adView) {
                @Override
                public void destroy() {
                    if (adView != null) {
                        adView.destroy();
                    }
                    super.destroy();
                }
            };
        }
        return result;
    }
}
