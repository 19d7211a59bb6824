/*
 * Runs Chartboost, Unity Ads, Vungle, Tapjoy, Tappx and Presage ads through the AdClient views
 * with the network_ placements. load records listener events into the shared events list and
 * advances the clock one second. showAndClose closes each ad the way its network shows it: through
 * a dialog, or through AdActivity for Vungle. Failure is switched on with each SDK's setFailLoads,
 * and serveAgain switches it off after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.chartboost.sdk.Chartboost;
import com.tapjoy.Tapjoy;
import com.tappx.sdk.android.Tappx;
import com.tappx.sdk.android.TappxBanner;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdActivity;
import com.vungle.warren.Vungle;

import io.presage.Presage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Chartboost, Unity Ads, Vungle, Tapjoy, Tappx and Presage (OGURY) through the AdClient chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FullscreenNetworksTest {

    /**
     * Placement suffixes. The loops clear events for each network, so their order does not matter.
     */
    private static final String[] INTERSTITIALS = {"CHARTBOOST", "UNITY_ADS", "VUNGLE", "TAPJOY", "TAPPX", "OGURY"};

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /** An interstitial whose network object the failure test checks. */
    private class Fullscreen extends AdClientInterstitial {
        Fullscreen() {
            super(activity);
        }

        /**
         * Casts the current ad to InterstitialWebAd; this works only once an ad has loaded.
         */
        Object network() {
            return ((InterstitialWebAd) getCurrentAd()).getInterstitial();
        }
    }

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void serveAgain() {
        Chartboost.setFailLoads(false);
        UnityAds.setFailLoads(false);
        Vungle.setFailLoads(false);
        Tapjoy.setFailLoads(false);
        Tappx.setFailLoads(false);
        Presage.setFailLoads(false);
    }

    private <V extends AbstractAdClientView> V load(V view, String network) {
        AdEvents.load(view, "network_" + network, null, AdEvents.recordInto(events));
        // Records into the shared list and then lets one simulated second pass.
        idle(1);
        return view;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Shows the ad and then closes it as the user would; Vungle plays in the activity it starts. */
    private void showAndClose(AdClientInterstitial view, String network) {
        view.show();
        idle(1);
        // Vungle shows no dialog; building AdActivity with the placement extra and finishing it
        // stands for playing the ad and closing it.
        if (network.equals("VUNGLE")) {
            Intent play = new Intent().putExtra(AdActivity.PLACEMENT, "placement-vungle");
            Robolectric.buildActivity(AdActivity.class, play).setup().get().finish();
        } else {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The first child of the dialog's content view is the "Ad" placeholder.
            ViewGroup content = dialog.findViewById(android.R.id.content);
            assertEquals("Ad", ((TextView) content.getChildAt(0)).getText().toString());
            dialog.dismiss();
        }
        // Runs the close work that is queued before the events are checked.
        idle(1);
    }

    @Test
    public void tappxBannerShowsItsPlaceholderInTheAdClientView() {
        AdClientView view = load(new AdClientView(activity), "TAPPX");

        // The banner reports only "received", with no "loading".
        assertEquals("[received]", events.toString());
        TappxBanner banner = (TappxBanner) view.getAdNetworkView();
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void eachNetworksInterstitialLoadsShowsAndCloses() {
        for (String network : INTERSTITIALS) {
            events.clear();
            Fullscreen view = load(new Fullscreen(), network);
            assertTrue(network, view.isAdLoaded());
            showAndClose(view, network);
            assertEquals(network, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void rewardedAdsReportTheRewardBeforeTheClose() {
        // Tappx and OGURY are left out of the rewarded loop.
        for (String network : new String[]{"CHARTBOOST", "UNITY_ADS", "VUNGLE", "TAPJOY"}) {
            events.clear();
            // loadRewarded records into events but doesn't run the looper, hence the idle(1)
            // below.
            AdClientRewardedView view = AdEvents.loadRewarded(activity, network, events);
            idle(1);
            showAndClose(view, network);
            assertEquals(network, "[loading, received, rewarded, closed]", events.toString());
        }
    }

    @Test
    public void aNetworkMadeToFailHandsTheChainOnToTheNextEntry() {
        Chartboost.setFailLoads(true);
        UnityAds.setFailLoads(true);
        Vungle.setFailLoads(true);
        Tapjoy.setFailLoads(true);
        Tappx.setFailLoads(true);
        Presage.setFailLoads(true);

        // All six SDKs fail from here on.
        AdClientView banner = load(new AdClientView(activity), "TAPPX");
        // The one second in load is not enough; 11 more seconds let the chain reach its next
        // entry.
        idle(11);
        // The next entry serves a Google Mobile Ads AdView.
        assertTrue(banner.getAdNetworkView() instanceof com.google.android.gms.ads.AdView);
        for (String network : INTERSTITIALS) {
            Fullscreen view = load(new Fullscreen(), network);
            idle(11);
            assertTrue(network, view.isAdLoaded());
            // Each failed interstitial ends up served by a Google Mobile Ads InterstitialAd.
            assertTrue(network, view.network() instanceof com.google.android.gms.ads.InterstitialAd);
        }
    }
}
