/*
 * Creates a MobFox banner sized by the format's width and height, adds the caller's request
 * parameters, loads it and wraps it. The wrapper's pause and resume run the base class behaviour
 * first, then the banner's onPause or onResume. Destroy is left to the base class.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.banner.Banner;
import com.mobfox.sdk.networking.MobfoxRequestParams;

public class MobfoxAdapter {

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView,
                                       AdType adType, String bannerId, MobfoxRequestParams requestParams) throws Exception {
        ViewWebAd result = null;
        // The listener goes into the Banner constructor, so load results reach the client view
        // through it.
        final MobFoxBannerListener listener = new MobFoxBannerListener(originalView);
        final Banner adBanner = new Banner(context, adType.getWidth(), adType.getHeight(), bannerId, listener);
        adBanner.addParams(requestParams);
        adBanner.load();
        result = new ViewWebAd(adBanner) {
            @Override
            public void pause() {
                super.pause();
                if (adBanner != null) {
                    adBanner.onPause();
                }
            }

            @Override
            public void resume() {
                super.resume();
                if (adBanner != null) {
                    adBanner.onResume();
                }

            }
        };
        return result;
    }
}
