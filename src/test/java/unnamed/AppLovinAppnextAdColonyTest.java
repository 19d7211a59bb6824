/*
 * Runs AppLovin, Appnext and AdColony ads through the AdClient views under Robolectric. Each test
 * loads a placement through AdEvents, runs the main looper, and then checks the network view or
 * dialog and the listener events in the order they were recorded. The load helper writes events
 * into the shared events list, so the loops clear it before each network. Failure is forced with
 * each SDK's static setFailLoads switch. fillAgain turns these switches off after every test and
 * clears the placements-file property, so no failing network or custom placement carries into the
 * next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.adcolony.sdk.AdColony;
import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.base.Appnext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** AppLovin, Appnext and AdColony served through the AdClient chain (stand-in server placements network_X). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLovinAppnextAdColonyTest {

    /**
     * The interstitial and rewarded tests loop over these names and prefix each with "network_" to
     * form a placement.
     */
    private static final String[] NETWORKS = {"APPLOVIN", "APPNEXT", "ADCOLONY"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The recorder from AdEvents.recordInto fills this list, and tests compare its toString, such
     * as "[received, clicked]".
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void fillAgain() {
        AppLovinSdk.setFailLoads(false);
        Appnext.setFailLoads(false);
        AdColony.setFailLoads(false);
        // Removes the placements file set by the failover test, so later tests don't read it.
        System.clearProperty(AdServer.FILE_PROPERTY);
    }

    @Test
    public void appLovinBannerShowsItsPlaceholderAndReportsItsClick() {
        AdClientView view = new AdClientView(activity);
        load(view, "network_APPLOVIN");

        // The network view is cast to AppLovinAdView; its first child is the text placeholder
        // checked below.
        AppLovinAdView adView = (AppLovinAdView) view.getAdNetworkView();
        TextView box = (TextView) adView.getChildAt(0);
        assertEquals("Ad", box.getText().toString());
        assertTrue(view.isAdLoaded());
        // The banner sequence has no "loading" entry; the click must add "clicked" right after
        // "received".
        box.performClick();
        assertEquals("[received, clicked]", events.toString());
    }

    @Test
    public void eachNetworksInterstitialLoadsShowsAndCloses() {
        for (String network : NETWORKS) {
            // One list collects events for every pass of the loop, so it is emptied for each
            // network.
            events.clear();
            AdClientInterstitial interstitial = new AdClientInterstitial(activity);
            load(interstitial, "network_" + network);
            assertTrue(network, interstitial.isAdLoaded());

            interstitial.show();
            // getLatestDialog returns the dialog created most recently, which is the one show()
            // just opened.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(network, dialog.isShowing());
            dialog.dismiss();
            // Runs work queued by the dismiss before the events are checked, so "closed" is
            // present.
            idle();
            assertEquals(network, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void eachNetworksRewardedAdReportsTheRewardWhenClosed() throws Exception {
        for (String network : NETWORKS) {
            // This local list shadows the field. loadRewarded takes its own list instead of going
            // through load, so the test calls idle itself.
            List<String> events = new ArrayList<>();
            AdClientRewardedView view = AdEvents.loadRewarded(activity, network, events);
            idle();
            assertTrue(network, view.isAdLoaded());

            view.show();
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            // The reward must be reported before the close.
            assertEquals(network, "[loading, received, rewarded, closed]", events.toString());
        }
    }

    @Test
    public void aFailingNetworkHandsThePlacementToTheNextEntry() throws Exception {
        // In each pair the first network is made to fail and the second should serve. The pairs
        // rotate, so each network is first once and second once.
        String[][] chains = {{"APPLOVIN", "APPNEXT"}, {"APPNEXT", "ADCOLONY"}, {"ADCOLONY", "APPLOVIN"}};
        JSONObject placements = new JSONObject();
        for (String[] chain : chains) {
            JSONArray entries = new JSONArray();
            for (String network : chain) {
                // Copies entry 0 of each single-network placement's RESPONSE_CHAIN, so the new
                // chain lists the two network entries in pair order.
                entries.put(AdServer.getResponse("network_" + network).getJSONArray("RESPONSE_CHAIN").get(0));
            }
            // Keys such as "APPLOVIN_then_APPNEXT" are the placement names passed to load below.
            placements.put(chain[0] + "_then_" + chain[1], new JSONObject().put("RESPONSE_CHAIN", entries));
        }
        File file = folder.newFile("placements.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(placements.toString());
        }
        // AdServer reads placements from this file until fillAgain clears the property.
        System.setProperty(AdServer.FILE_PROPERTY, file.getPath());

        AppLovinSdk.setFailLoads(true);
        AdClientView banner = new AdClientView(activity);
        load(banner, "APPLOVIN_then_APPNEXT");
        // For this banner the expected record is only "failed", so the Appnext entry is not
        // reached here.
        assertEquals("[failed]", events.toString());

        for (String[] chain : chains) {
            // Only chain[0] fails; the other two SDKs serve normally.
            setFailLoads(chain[0]);
            events.clear();
            AdClientInterstitial interstitial = new AdClientInterstitial(activity);
            load(interstitial, chain[0] + "_then_" + chain[1]);
            interstitial.show();
            // "[loading, received]" has no "failed", so the second entry served after the first
            // one failed.
            assertEquals(chain[0], "[loading, received]", events.toString());
            assertTrue(chain[0], ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void nativeWrappersLoadAndFillTheirAssets() throws Exception {
        for (String network : new String[]{"APPLOVIN", "APPNEXT"}) {
            events.clear();
            // Uses an empty params map and passes null as the third argument.
            AdClientNativeAd ad = new AdClientNativeAd(activity, new HashMap<ParamsType, Object>(), null);
            ad.setClientNativeAdListener(AdEvents.recordNativeInto(events));
            // The network's loader binds a wrapper to ad; loadAd then reports through the listener
            // set on ad just above.
            NativeAdWrapper wrapper = AdEvents.loader(network).initNativeAdWrapper(activity, ad);
            wrapper.loadAd();
            idle();

            // A single "loaded true" record is expected for each network.
            assertEquals(network, "[loaded true]", events.toString());
            for (AssetType type : new AssetType[]{AssetType.TITLE_TEXT, AssetType.SUBTITLE_TEXT,
                    AssetType.DESCRIPTION_TEXT, AssetType.RATING, AssetType.CALL_TO_ACTION_TEXT}) {
                assertNotNull(network + " " + type, ad.getTextAsset(type));
            }
            assertNotNull(network, ad.getImageAsset(AssetType.ICON_IMAGE).getUrl());
            assertNotNull(network, ad.getImageAsset(AssetType.MAIN_IMAGE).getUrl());
        }
    }

    /**
     * Exactly one SDK fails for a known name. Any other name, null included, leaves all three
     * serving.
     */
    private static void setFailLoads(String network) {
        AppLovinSdk.setFailLoads("APPLOVIN".equals(network));
        Appnext.setFailLoads("APPNEXT".equals(network));
        AdColony.setFailLoads("ADCOLONY".equals(network));
    }

    /**
     * Events go into the shared list, and the looper runs so callbacks have arrived when the call
     * returns.
     */
    private void load(AbstractAdClientView view, String placement) {
        AdEvents.load(view, placement, null, AdEvents.recordInto(events));
        idle();
    }

    /** Runs posted work, Appnext's half-second load report included. */
    private static void idle() {
        // idleFor moves Robolectric's clock forward one second and runs what falls due; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
