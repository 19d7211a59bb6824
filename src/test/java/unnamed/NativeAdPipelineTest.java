/*
 * Two Robolectric tests of native ads. The first has NativeAdPreloader load an ad for an AdMob
 * placement, binds it with NativeAdViewPool into a view tree built by hand, renders it, and checks
 * that putting the view on screen reports an impression. The second forces the AdMob native loader
 * and then the Facebook one to fail, showing first the hand-off to the next chain entry and then
 * the failure at the end of the chain. Both record listener callbacks into the events field
 * through listen, and the INTERNET permission is granted before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.NativeAdPrimaryView;
import com.adclient.android.sdk.nativeads.RefreshType;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.type.ParamsType;
import com.alvolor.me.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Native ads of a placement's chain, loaded by NativeAdPreloader and shown through NativeAdViewPool. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdPipelineTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    /** As on a device, where the manifest's INTERNET permission is granted at install. */
    @Before
    public void grantInternet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @Test
    public void thePreloaderHandsAReadyAdOfTheChainsNetworkAndThePoolShowsItAndCountsTheImpression() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The binder maps asset types to view ids: 101 for the title and 102 for the icon. The
        // same ids must be set on the views built below, or rendering finds nothing to fill.
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(0);
        binder.bind(AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW, 101);
        binder.bind(AdClientNativeAdBinder.ViewType.ICON_VIEW, 102);
        NativeAdPreloader preloader = new NativeAdPreloader();
        preloader.setRenderer(new AdClientNativeAdRenderer(binder));
        // A one-element array so the anonymous listener can change a value the test reads.
        final boolean[] ready = {false};
        preloader.setListener(new NativeAdPreloader.PreloadListener() {
            public void onAdReady() { ready[0] = true; }
            public boolean isPreloadEnabled() { return true; }
        });
        preloader.start(activity, placement("network_AD_MOB"));
        // Polls until onAdReady has fired.
        Screens.waitUntil(10, new Callable<Boolean>() {
            public Boolean call() { return ready[0]; }
        });

        AdClientNativeAd ad = preloader.takeReadyAd();
        // The title and icon URL name the AdMob unit, which shows the ad came from the chain's
        // AdMob entry.
        assertEquals("Ad unit-admob", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("ad://unit-admob/icon", ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        // The listener is attached only after the ad is taken, so the only event expected later is
        // the impression.
        listen(ad);

        NativeAdViewPool pool = new NativeAdViewPool();
        NativeAdPrimaryView view = new NativeAdPrimaryView(activity);
        LinearLayout layout = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(101);
        layout.addView(title);
        ImageView icon = new ImageView(activity);
        icon.setId(102);
        layout.addView(icon);
        view.addView(layout);
        assertTrue(pool.bindView(view, ad));
        // Fills the views through the binder's ids, so the TextView with id 101 gets the title.
        ad.renderView(view);
        assertEquals("Ad unit-admob", title.getText().toString());

        activity.setContentView(view);
        // idleFor moves the looper clock on by two seconds and runs tasks posted with delays up to
        // then, which lets the impression fire once the view is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The pool keeps the link from the ad back to the view it was bound to.
        assertEquals(view, pool.getViewForAd(ad));
        assertEquals("[impression]", events.toString());
        preloader.reset();
    }

    @Test
    public void aFailingNetworkGivesWayToTheNextEntryAndTheChainsEndIsReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The switch is static, so the finally block turns it and the Facebook one off again even
        // if an assert fails.
        com.google.android.gms.ads.AdLoader.setFailLoads(true);
        try {
            AdClientNativeAd ad = new AdClientNativeAd(activity, placement("network_AD_MOB"), null);
            listen(ad);
            ad.load();
            // Waits for the first listener event, a successful load.
            Screens.waitUntil(10, new Callable<Boolean>() {
                public Boolean call() { return events.size() == 1; }
            });
            // With AdMob failing, the title comes from the Facebook placement, which is the next
            // entry.
            assertEquals("Ad placement-facebook", ad.getTextAsset(AssetType.TITLE_TEXT));

            com.facebook.ads.NativeAdBase.setFailLoads(true);
            // With both AdMob and Facebook failing, the second load reaches the end of the chain
            // and reports a failure instead of a load.
            ad.load();
            Screens.waitUntil(10, new Callable<Boolean>() {
                public Boolean call() { return events.size() == 2; }
            });
            assertEquals("[loaded, failed]", events.toString());
            ad.destroy();
        } finally {
            com.google.android.gms.ads.AdLoader.setFailLoads(false);
            com.facebook.ads.NativeAdBase.setFailLoads(false);
        }
    }

    private void listen(AdClientNativeAd ad) {
        ad.setClientNativeAdListener(new ClientNativeAdListener() {
            // Only the callback names are recorded; the success flags and error texts are ignored.
            public void onLoadingAd(AdClientNativeAd a, boolean success, String error, boolean promo) { events.add("loaded"); }
            public void onFailedToReceiveAd(AdClientNativeAd a, String error, boolean promo) { events.add("failed"); }
            public void onImpressionAd(AdClientNativeAd a, boolean success) { events.add("impression"); }
            public void onClickedAd(AdClientNativeAd a, boolean success) { events.add("clicked"); }
            public void onRefreshedAd(AdClientNativeAd a, RefreshType type, String error, boolean promo) { }
        });
    }

    /**
     * Builds the params map the native ad needs, holding only the placement key.
     */
    private static HashMap<ParamsType, Object> placement(String key) {
        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, key);
        return params;
    }
}
