/*
 * Builds a configuration map for a Mintegral interstitial: it copies the SDK's configuration for
 * the application ID and API key, then adds a layout type and the unit ID. It creates a handler
 * with that map, attaches a listener, and preloads. The returned wrapper shows the same handler.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

public class MobvistaInterstitialWrapper {
    public static InterstitialWebAd getWrapper(Context context, AbstractAdClientView abstractAdClientView, MobvistaAdParams mobvistaAdParams) throws Exception {
        Map<String, Object> mobvistaAdConfig= new HashMap<>();

        // getMTGConfigurationMap is called again for each key with the same IDs. Its entries are
        // copied into a new HashMap so that more keys can be added.
        for (String key:MIntegralSDKFactory.getMIntegralSDK().getMTGConfigurationMap(mobvistaAdParams.getApplicationId(), mobvistaAdParams.getApiKey()).keySet()) {
            mobvistaAdConfig.put(key,MIntegralSDKFactory.getMIntegralSDK().getMTGConfigurationMap(mobvistaAdParams.getApplicationId(), mobvistaAdParams.getApiKey()).get(key));
        }
        // These entries are put after the copy, so they replace any keys of the same name that
        // came from the SDK map.
        mobvistaAdConfig.put("layout_type", 2);
        mobvistaAdConfig.put("unit_id", mobvistaAdParams.getAdUnitId());

        final MobvistaInterstitialListener listener = new MobvistaInterstitialListener(abstractAdClientView);
        final MTGInterstitialHandler mvInterstitialHandler = new MTGInterstitialHandler(context, mobvistaAdConfig);
        mvInterstitialHandler.setInterstitialListener(listener);
        // Preloading starts here; showAd later uses the same handler.
        mvInterstitialHandler.preload();
        return new InterstitialWebAd(mvInterstitialHandler) {
            @Override
            public void showAd() {
                if (mvInterstitialHandler != null) {
                    mvInterstitialHandler.show();
                } else {
                    listener.onFailedToReceiveAd(abstractAdClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
}
