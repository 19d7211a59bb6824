/*
 * Builds an InMobi banner, attaches it to the bottom of the client view and loads one ad with auto
 * refresh off. Animation is turned off, and display manager extras are added when a name is given.
 * The InMobiBannerListener's timer is started just before the load. The wrapper passes pause and
 * resume on to the banner, and its destroy pauses the banner.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiAdapter {

    public static ViewWebAd getWrapper(final Context context, final AbstractAdClientView originalView, long publisherId, String displayManager) throws Exception {
        ViewWebAd result = null;
        final InMobiBanner adView = new InMobiBanner(context, publisherId);
        adView.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        InMobiBannerListener listener = new InMobiBannerListener(originalView);
        // The client view is shown, and the banner is attached to it below, before any ad has
        // arrived.
        originalView.setVisibility(View.VISIBLE);
        adView.setEnableAutoRefresh(false);
        adView.setListener(listener);
        // size the banner in pixels and pin it to the bottom
        float density = context.getResources().getDisplayMetrics().density;
        // For a 320x50 format at density 1.5 this gives 480x75 pixels; the int cast truncates any
        // fraction.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int)(originalView.getAdType().getWidth() * density),
                (int)(originalView.getAdType().getHeight() * density));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(layoutParams);
        originalView.addView(adView);

        // Extras are set only when a display manager name is supplied; the version sent with it is
        // the InMobi SDK version.
        if(null!=displayManager){
            Map<String, String> map = new HashMap<String, String>();
            map.put("displaymanager", displayManager);
            map.put("displaymanagerver", InMobiSdk.getVersion());
            adView.setExtras(map);
        }
        listener.startTimer();
        adView.load();
        result = new ViewWebAd(adView) {

            @Override
            public void pause() {
                if (adView != null) {
                    adView.pause();
                }
            }

            @Override
            public void resume() {
                if (adView != null) {
                    adView.resume();
                }
            }

            @Override
            public void destroy() {
                if (adView != null) {
                    adView.pause();
                }
            }
        };
        return result;
    }
}
