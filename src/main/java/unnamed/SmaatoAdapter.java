/*
 * Builds a Smaato BannerView for a mapped format and configures it. Size, publisher and ad space
 * ids, content category, background colour and user targeting are set on its settings objects. One
 * listener is attached, and then the banner is started. The size table is static but is filled by
 * the constructor, so until a SmaatoAdapter instance exists, getWrapper reports every format as
 * unsupported and returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.BannerView;

import java.util.HashMap;
import java.util.Map;

public class SmaatoAdapter {
    /**
     * A plain HashMap, written by each constructor call and read by getWrapper. BANNER_468X60 maps
     * to NOT_SET; for that format, getWrapper also passes the format's height and width to the ad
     * settings.
     */
    private static final Map<AdType, SmaatoAdSize> smaatoMappings = new HashMap<>();

    // the mappings are filled only when an instance is created
    public SmaatoAdapter() {
        smaatoMappings.put(AdType.BANNER_320X50, SmaatoAdSize.DEFAULT);
        smaatoMappings.put(AdType.BANNER_300X250, SmaatoAdSize.MEDIUMRECTANGLE);
        smaatoMappings.put(AdType.BANNER_468X60, SmaatoAdSize.NOT_SET);
        smaatoMappings.put(AdType.BANNER_728X90, SmaatoAdSize.LEADERBOARD);
        smaatoMappings.put(AdType.BANNER_120X600, SmaatoAdSize.SKYSCRAPER);
    }



    public static ViewWebAd getWrapper(Context context, AbstractAdClientView clientView, AdType adType, int publisherId, int adSpaceId) throws Exception {

        ViewWebAd result = null;

        SmaatoAdSize smaatoAdSize =  smaatoMappings.get(adType);
        if (smaatoAdSize == null) {
            AdClientLog.e("AdClientSDK", "Smaato doesn't support specified format.", null);
        } else {
            final BannerView bannerView = new BannerView(context);

            bannerView.getAdSettings().a(smaatoAdSize);
            // Only the NOT_SET entry, 468x60 here, gets its dimensions from adType; the other
            // entries rely on their named size.
            if (smaatoAdSize == SmaatoAdSize.NOT_SET) {
                bannerView.getAdSettings().fq(adType.getHeight());
                bannerView.getAdSettings().fp(adType.getWidth());
            }

            // Define the desired layout parameters and center the banner via RelativeLayout.LayoutParams
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adType.getWidth(), adType.getHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            bannerView.setLayoutParams(params);

            // Specify the publisher ID
            bannerView.getAdSettings().af(publisherId);
            // Specify the ad space ID
            bannerView.getAdSettings().ag(adSpaceId);

            // Filter ad content
            bannerView.getAdSettings().a(SmaatoAdCategory.ALL);

            // Set the background color of the banner
            bannerView.setBackgroundColor(getBackgroundColor(clientView.getParamParser().getParams()));

            //ad refresh
            bannerView.setAutoReloadEnabled(false);

            //targeting params
            Location location = null;
            // Location stays null when the client view has no location watcher, and the targeting
            // setup still runs with that null.
            if (clientView.getLocationWatcher() != null)
                location = clientView.getLocationWatcher().getLocation();
            ProfileTargeting.setUpCustomParams(context, bannerView.getUserSettings(), clientView.getParamParser().getTargetingParams(), location);

            // The same listener object is passed to bannerView.a and also registered as the banner
            // state listener.
            final SmaatoBannerListener bannerListener = new SmaatoBannerListener(clientView);
            bannerView.a(bannerListener);
            bannerView.setBannerStateListener(bannerListener);
            bannerView.Rt();

            // Only destroy is overridden; pause and resume keep the base class behaviour.
            result = new ViewWebAd(bannerView) {
                @Override
                public void destroy() {
                    if (bannerView != null) {
                        bannerView.destroy();
                    }
                }
            };
        }

        return result;
    }

    /**
     * A null map, a missing key, or a value that is not an Integer (its failed cast is swallowed)
     * all fall back to Color.BLACK.
     */
    private static int getBackgroundColor(final Map<ParamsType, Object> map) {
        Integer backgroundColor = null;
        try {
            backgroundColor = (Integer) map.get(ParamsType.VIEW_BACKGROUND);
        } catch (Exception ignore) {
        }
        return backgroundColor != null ? backgroundColor : Color.BLACK;
    }

}
