/*
 * Tests how ResponseChain reads AdServer placements. The first test parses the banner and
 * interstitial placements and, for each of 21 network names, the placement network_NAME, whose
 * first entry must name that network with the BANNER type. The second writes its own placements
 * file whose chain lists only networks that serve nothing, points AdServer at it through a system
 * property, and loads that placement into an AdClientView. The view must then report exactly one
 * failure and end with no child and no ad loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.view.AdClientView;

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

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdClientChainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clearing the property after each test makes later tests stop reading the temporary file.
     */
    @After
    public void useShippedServer() {
        System.clearProperty(AdServer.FILE_PROPERTY);
    }

    @Test
    public void everyPlacementOfTheStandInServerParsesAndNetworkPlacementsLeadWithTheirNetwork() {
        JSONObject banner = AdServer.getResponse("app_banner");
        assertNotNull(ResponseChain.parse(banner));
        assertNotNull(ResponseChain.parse(AdServer.getResponse("app_interstitial")));
        // Each name is both the placement suffix and the expected AD_NETWORK of the first entry,
        // e.g. "AD_MOB" is read from placement "network_AD_MOB".
        String[] networks = {"ADCOLONY", "AD_MOB", "APPLOVIN", "APPNEXT", "CHARTBOOST", "FACEBOOK", "FLURRY",
                "IN_LOCO_MEDIA", "IN_MOBI_V3", "MOB_FOX_2", "MOBVISTA", "MO_PUB", "MY_TARGET", "SMAATO", "START_APP",
                "TAPJOY", "TAPPX", "UNITY_ADS", "VUNGLE", "YANDEX", "OGURY"};
        for (String network : networks) {
            ResponseChain chain = ResponseChain.parse(AdServer.getResponse("network_" + network));
            assertEquals(network, chain.getFirstEntry().getAdNetwork());
            assertEquals(BannerType.BANNER, chain.getFirstEntry().getBannerType());
        }
    }

    @Test
    public void aChainWithNoNetworkThatServesEndsInOneNoFillAndShowsNothing() throws Exception {
        JSONArray chain = new JSONArray();
        // Two entries alike except for AD_NETWORK, each with an empty parameters object.
        for (String network : new String[]{"IN_MOBI", "LEADBOLT"}) {
            chain.put(new JSONObject().put("CAMPAIGN_ID", 1).put("BANNER_TYPE", "BANNER").put("COUNTRY", "US")
                    .put("BANNER_ID", 2).put("PLACEMENT_ID", 3).put("AD_NETWORK", network)
                    .put("AD_NETWORK_PARAMETERS", new JSONObject()));
        }
        File file = folder.newFile("placements.json");
        try (FileWriter writer = new FileWriter(file)) {
            // Writes {"empty": {"RESPONSE_CHAIN": [...]}}, so the placement name "empty" maps to
            // that chain.
            writer.write(new JSONObject().put("empty", new JSONObject().put("RESPONSE_CHAIN", chain)).toString());
        }
        System.setProperty(AdServer.FILE_PROPERTY, file.getPath());

        AdClientView view = new AdClientView(Robolectric.buildActivity(Activity.class).setup().get());
        final List<String> events = new ArrayList<>();
        // A null ad type leaves ADTYPE out of the configuration.
        AdEvents.load(view, "empty", null, AdEvents.recordInto(events));
        shadowOf(Looper.getMainLooper()).idle();

        // One "failed" for the whole chain rather than one per entry, and no "received".
        assertEquals("[failed]", events.toString());
        assertEquals(0, view.getChildCount());
        assertFalse(view.isAdLoaded());
    }
}
