/*
 * Exercises AbstractFacebookNativeAdManager through Manager, a subclass that creates plain
 * NativeAdBase objects and keeps the clickable views it is asked to register. Listener callbacks
 * go into heard as short strings. The first test loads two ads, binds one into a hand-built
 * layout, and checks the title text and which views became clickable. The second makes every load
 * fail and checks that three requests produce one error report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adincube.sdk.NativeAdIconView;
import com.adincube.sdk.NativeAdMediaView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FacebookNativeAdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private List<View> clickables;

    /**
     * An inner class, so it can write heard and clickables.
     */
    class Manager extends AbstractFacebookNativeAdManager<NativeAdBase> {
        Manager(int adCount) {
            // ADVERTISER_NAME_AND_HEADLINE gives titles such as "Advertiser - Ad home_native".
            super(activity, new AdinCubeFacebookAdapter(new FacebookNativeConfig(FacebookNativeConfig.TitleMode.ADVERTISER_NAME_AND_HEADLINE)),
                    new NativeAdRequest("Facebook", "home_native"), adCount, new Placement("home"));
            // Assigned after super(...) returns. loadedAds.size() is read when the callback runs,
            // not when the listener is built.
            listener = new AdLoadListener() {
                public void onAdsLoaded() { heard.add("loaded " + loadedAds.size()); }
                public void onAdsFailed(AdLoadError error) { heard.add("failed"); }
                // Errors pass through AdErrorDispatcher and are recorded by kind, for example
                // NO_MORE_INVENTORY.
                public void onAdError(AdError error) { heard.add("error " + new AdErrorDispatcher(null).convertError(error).kind); }
                public void onAdLoadFailed(Throwable e) { heard.add("load failed"); }
            };
        }

        @Override
        protected NativeAdBase createFacebookAd(Context context, NativeAdRequest adRequest) {
            // An anonymous subclass built with the request's placementId.
            return new NativeAdBase(context, adRequest.placementId) { };
        }

        @Override
        protected void registerViewForInteraction(NativeAdBase ad, View content, NativeAdIconView iconView, NativeAdMediaView mediaView, List<View> clickableViews) {
            // Keeps the list for the asserts instead of registering anything with the SDK.
            clickables = clickableViews;
        }
    }

    @After
    public void tearDown() {
        // Turns failing loads off so later tests load normally.
        NativeAdBase.setFailLoads(false);
    }

    @Test
    public void loadsEveryAdThenBindsTheTextsAndClickableViews() throws Exception {
        Manager manager = new Manager(2);
        manager.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        // Loading two ads gives one "loaded 2" report, not one per ad.
        assertEquals(Arrays.asList("loaded 2"), heard);
        AdinCubeNativeAdWrapper<NativeAdBase> ad = manager.loadedAds.get(0);
        assertEquals("Advertiser - Ad home_native", ad.getTitle());

        LinearLayout container = new LinearLayout(activity);
        TextView title = new TextView(activity);
        // This view is tagged "title", and after registerView it holds the ad title.
        title.setTag("title");
        Button cta = new Button(activity);
        container.addView(title);
        container.addView(new NativeAdMediaView(activity));
        container.addView(cta);
        manager.registerView(ad, container);
        assertEquals("Advertiser - Ad home_native", title.getText().toString());
        // The title and the button become clickable; the media view is not in the list.
        assertEquals(Arrays.<View>asList(title, cta), clickables);
    }

    @Test
    public void onlyTheLastSettledFailureIsReported() {
        NativeAdBase.setFailLoads(true);
        Manager manager = new Manager(3);
        manager.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        // Three failing requests give a single error.
        assertEquals(Arrays.asList("error NO_MORE_INVENTORY"), heard);
        // Nothing is registered when every load fails.
        assertNull(clickables);
    }
}
