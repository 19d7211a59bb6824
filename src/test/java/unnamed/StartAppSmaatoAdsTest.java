/*
 * Robolectric tests for StartApp and Smaato placements loaded through AdEvents. They cover banner
 * view type and click, a medium rectangle that StartApp passes on, interstitials, StartApp's
 * rewarded video, the hand-off to the Google AdView when a network fails, and StartApp's native
 * wrapper. One recorder listener per test instance writes into the shared events list, which tests
 * that loop clear at the start of each pass. The static fail switches are reset after each test.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.google.android.gms.ads.AdView;
import com.smaato.soma.BannerView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartAppSmaatoAdsTest {

    private final List<String> events = new ArrayList<>();
    /**
     * Built from the field above, so every load in a test reports into the same list.
     */
    private final ClientAdListener recorder = AdEvents.recordInto(events);
    private Activity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void fillAgain() {
        StartAppSDK.setFailLoads(false);
        BannerView.setFailLoads(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends AbstractAdClientView> T load(T view, String placement) {
        // A null ad type lets the placement use its default format.
        return load(view, placement, null);
    }

    private <T extends AbstractAdClientView> T load(T view, String placement, AdType adType) {
        AdEvents.load(view, placement, adType, recorder);
        // Idles so the load's posted callbacks have run before the caller checks the view.
        idle();
        return view;
    }

    @Test
    public void bannerPlacementsShowTheirNetworksPlaceholderAndReportAClick() {
        String[] placements = {"network_START_APP", "network_SMAATO"};
        // Indexed like placements: StartApp is expected to give its Banner and Smaato its
        // BannerView.
        Class<?>[] bannerTypes = {Banner.class, BannerView.class};
        for (int i = 0; i < placements.length; i++) {
            events.clear();
            AdClientView view = load(new AdClientView(activity), placements[i]);

            View banner = view.getAdNetworkView();
            assertTrue(placements[i], bannerTypes[i].isInstance(banner));
            // The network's placeholder is the banner's first child, a TextView reading "Ad".
            TextView box = (TextView) ((ViewGroup) banner).getChildAt(0);
            assertEquals("Ad", box.getText().toString());
            // performClick calls the click listener at once, so "clicked" is already recorded
            // without idling.
            box.performClick();
            assertEquals(placements[i], "[received, clicked]", events.toString());
        }
    }

    @Test
    public void aMediumRectangleFallsThroughStartAppWhileSmaatoServesIt() {
        // For a 300x250 banner StartApp does not serve and the placement falls to the AdView,
        // while Smaato serves its own BannerView.
        AdClientView startApp = load(new AdClientView(activity), "network_START_APP", AdType.BANNER_300X250);
        assertTrue(startApp.getAdNetworkView() instanceof AdView);
        AdClientView smaato = load(new AdClientView(activity), "network_SMAATO", AdType.BANNER_300X250);
        assertTrue(smaato.getAdNetworkView() instanceof BannerView);
    }

    @Test
    public void interstitialPlacementsLoadShowAndClose() {
        // Smaato's video interstitial placement is run through the same load, show and close path.
        for (String placement : new String[]{"network_START_APP", "network_SMAATO", "network_SMAATO_VIDEO"}) {
            events.clear();
            AdClientInterstitial interstitial = load(new AdClientInterstitial(activity), placement);
            assertTrue(placement, interstitial.isAdLoaded());

            interstitial.show();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(placement, dialog.isShowing());
            dialog.dismiss();
            idle();

            assertEquals(placement, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void startAppRewardedVideoReportsTheRewardWhenItCompletes() throws Exception {
        AdClientRewardedView view = AdEvents.loadRewarded(activity, "START_APP", events);
        idle();
        assertTrue(view.isAdLoaded());

        view.show();
        idle();
        // Before the dialog is dismissed only the load events are present; "rewarded" is recorded
        // at dismissal, just before "closed".
        assertEquals("[loading, received]", events.toString());
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertEquals("[loading, received, rewarded, closed]", events.toString());
    }

    @Test
    public void aFailingNetworkHandsThePlacementToTheNextEntry() {
        StartAppSDK.setFailLoads(true);
        BannerView.setFailLoads(true);
        for (String placement : new String[]{"network_START_APP", "network_SMAATO"}) {
            AdClientView view = load(new AdClientView(activity), placement);
            // With both networks failing, each placement ends up on the Google AdView.
            assertTrue(placement, view.getAdNetworkView() instanceof AdView);
        }
    }

    @Test
    public void startAppNativeWrapperFillsTheAdsAssetsAndReportsImpressionAndClick() throws Exception {
        // The params map is empty because the wrapper comes straight from StartApp's loader and no
        // placement is looked up.
        AdClientNativeAd ad = new AdClientNativeAd(activity, new HashMap<ParamsType, Object>(), null);
        final List<String> nativeEvents = new ArrayList<>();
        ad.setClientNativeAdListener(AdEvents.recordNativeInto(nativeEvents));
        NativeAdWrapper wrapper = AdEvents.loader("START_APP").initNativeAdWrapper(activity, ad);
        wrapper.loadAd();
        idle();

        // StartApp fills the title "Ad", the call-to-action "Open", a description, and both icon
        // and main images.
        assertEquals("Ad", ad.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Open", ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertNotNull(ad.getTextAsset(AssetType.DESCRIPTION_TEXT));
        assertNotNull(ad.getImageAsset(AssetType.ICON_IMAGE));
        assertNotNull(ad.getImageAsset(AssetType.MAIN_IMAGE));

        FrameLayout container = new FrameLayout(activity);
        // Registering the container records the impression, and a click on it then records
        // "clicked", so the impression comes first in the list.
        wrapper.registerSupportView(container);
        container.performClick();
        idle();
        assertEquals("[loaded true, impression, clicked]", nativeEvents.toString());
    }
}
