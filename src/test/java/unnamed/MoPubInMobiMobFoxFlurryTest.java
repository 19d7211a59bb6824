/*
 * Robolectric tests that load banner, interstitial, rewarded and native placements keyed
 * "network_<NETWORK>" through AdEvents. They check which network view ends up in the placement and
 * which events the recording listener collects. Setup initializes MoPub and opens a Flurry session
 * before any test loads. The SDK classes expose static setFailLoads switches that outlive a test,
 * so a failing network is switched on inside a test and reset in fillAgain. After each load or
 * show the main looper is idled so that posted callbacks have run before the assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.ads.InMobiBanner;
import com.mobfox.sdk.banner.Banner;
import com.mopub.mobileads.MoPubView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** MoPub, InMobi, MobFox and Flurry served through their placements, adapters and listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoPubInMobiMobFoxFlurryTest {

    /**
     * The order matters: the banner test pairs each entry by index with the view class it expects.
     */
    private static final String[] NETWORKS = {"MO_PUB", "IN_MOBI_V3", "MOB_FOX_2", "FLURRY"};

    /**
     * A new activity is built before each test, so no test sees another's views or dialogs.
     */
    private Activity activity;

    /** MoPub serves once its SDK has initialized, Flurry while a session runs. */
    @Before
    public void startSdks() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoPubAdNetwork.initializeSdk(activity, "unit-mopub");
        FlurryAdNetwork.init(activity, null, null, "key-flurry", "space-flurry");
        FlurryAgent.onStartSession(activity);
        // Runs the callbacks the SDK initialization posted to the main looper, so MoPub counts as
        // initialized before the first load.
        idle();
    }

    /**
     * The fail switches are static, so without this reset one test's forced failures would carry
     * into the tests after it.
     */
    @After
    public void fillAgain() {
        MoPubView.setFailLoads(false);
        InMobiBanner.setFailLoads(false);
        Banner.setFailLoads(false);
        FlurryAdBanner.setFailLoads(false);
        InterstitialAd.setFailLoads(false);
    }

    @Test
    public void aBannerPlacementLeadByTheNetworkShowsItsPlaceholder() {
        // Indexed like NETWORKS, so Flurry's banner is expected to be a plain FrameLayout.
        Class<?>[] views = {MoPubView.class, InMobiBanner.class, Banner.class, FrameLayout.class};
        for (int i = 0; i < NETWORKS.length; i++) {
            List<String> events = new ArrayList<>();
            AdClientView view = load(new AdClientView(activity), NETWORKS[i], events);
            // assertSame on the Class object requires the exact class, so a subclass would fail.
            assertSame(NETWORKS[i], views[i], view.getAdNetworkView().getClass());
            assertTrue(NETWORKS[i], hasAdBox(view));
            // A banner records only the received event, with no loading event before it.
            assertEquals(NETWORKS[i], "[received]", events.toString());
        }
    }

    @Test
    public void anInterstitialPlacementLoadsShowsAndClosesTheNetworksInterstitial() {
        // The Google interstitial is made to fail, so an interstitial that loads here must come
        // from the network under test rather than the next chain entry.
        InterstitialAd.setFailLoads(true);
        for (String network : NETWORKS) {
            List<String> events = new ArrayList<>();
            AdClientInterstitial interstitial = load(new AdClientInterstitial(activity), network, events);
            assertTrue(network, interstitial.isAdLoaded());
            interstitial.show();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The shown dialog must be visible and hold the network's "Ad" placeholder somewhere
            // in its window's view tree.
            assertTrue(network, dialog.isShowing() && hasAdBox(dialog.getWindow().getDecorView()));
            dialog.dismiss();
            idle();
            // Dismissing the dialog is what adds "closed" after the load events.
            assertEquals(network, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void theRewardedPathReportsTheReward() throws Exception {
        // Only MoPub and InMobi are run through the rewarded path.
        for (String network : new String[]{"MO_PUB", "IN_MOBI_V3"}) {
            final List<String> events = new ArrayList<>();
            AdClientRewardedView view = AdEvents.loadRewarded(activity, network, events);
            idle();
            assertTrue(network, view.isAdLoaded());
            view.show();
            idle();
            // Dismissing the rewarded dialog makes the listener record "rewarded" and then
            // "closed".
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            assertEquals(network, "[loading, received, rewarded, closed]", events.toString());
        }
    }

    @Test
    public void aNetworkWithoutFillPassesThePlacementToTheNextEntry() {
        // With all four networks failing, each placement falls through to the next entry, which
        // the test expects to be the Google AdView.
        MoPubView.setFailLoads(true);
        InMobiBanner.setFailLoads(true);
        Banner.setFailLoads(true);
        FlurryAdBanner.setFailLoads(true);
        for (String network : NETWORKS) {
            List<String> events = new ArrayList<>();
            AdClientView view = load(new AdClientView(activity), network, events);
            assertTrue(network, view.getAdNetworkView() instanceof AdView);
            // The listener sees a single received event even though the first network failed.
            assertEquals(network, "[received]", events.toString());
        }
    }

    @Test
    public void flurryWithoutARunningSessionPassesThePlacementOn() {
        // Ending the session leaves Flurry unable to serve, so the placement moves on to the
        // AdView as in the no-fill test.
        FlurryAgent.onEndSession(activity);
        List<String> events = new ArrayList<>();
        AdClientView view = load(new AdClientView(activity), "FLURRY", events);
        assertTrue(view.getAdNetworkView() instanceof AdView);
        assertEquals("[received]", events.toString());
    }

    @Test
    public void nativeWrappersLoadAndFillTheirAssets() throws Exception {
        for (String network : NETWORKS) {
            final List<String> events = new ArrayList<>();
            HashMap<ParamsType, Object> params = new HashMap<>();
            // Each native ad carries the same placement key pattern that the view tests use.
            params.put(ParamsType.AD_PLACEMENT_KEY, "network_" + network);
            AdClientNativeAd ad = new AdClientNativeAd(activity, params, null);
            ad.setClientNativeAdListener(AdEvents.recordNativeInto(events));
            // The wrapper comes from the network's own loader, so the network fills the ad
            // directly without going through the chain.
            NativeAdWrapper wrapper = AdEvents.loader(network).initNativeAdWrapper(activity, ad);
            wrapper.loadAd();
            idle();
            // One load event with success true is recorded.
            assertEquals(network, "[loaded true]", events.toString());
            // Each network gives a title that starts with "Ad", the same call-to-action "Open",
            // and an icon with a URL.
            assertTrue(network, ad.getTextAsset(AssetType.TITLE_TEXT).startsWith("Ad"));
            assertEquals(network, "Open", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
            assertNotNull(network, ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        }
    }

    /**
     * Builds the placement key from the network name and passes a null ad type. It idles the
     * looper so the load's callbacks have run, then returns the same view for chained asserts.
     */
    private <T extends AbstractAdClientView> T load(T view, String network, List<String> events) {
        AdEvents.load(view, "network_" + network, null, AdEvents.recordInto(events));
        idle();
        return view;
    }

    /**
     * A depth-first search for a TextView whose text is exactly "Ad". contentEquals compares
     * characters, so a styled CharSequence still matches, and a view with no children or of
     * another type gives false.
     */
    private static boolean hasAdBox(View view) {
        if (view instanceof TextView) {
            return "Ad".contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAdBox(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        // Runs every task already due on the main looper; tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
