/*
 * Runs AdClient banners, interstitials, rewarded and native ads for the network_AD_MOB and
 * network_FACEBOOK placements under Robolectric, and checks which network's view is shown and the
 * order of listener events. Every listener appends a short event name to the shared events list,
 * and assertions compare its toString form, such as "[received, clicked]". Tests make a network
 * fail by setting a static flag on that network's class, so the chain moves on to its next entry.
 * fillAgain clears every flag after each test. Each load helper idles the main looper before
 * returning, so the posted callbacks have already run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.nativeads.RefreshType;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.json.JSONObject;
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

/** AdMob and Facebook reached through the AdClient chain of their network_* placements. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdMobFacebookChainTest {

    private Activity activity;
    /**
     * Log shared by every listener in a test. It is cleared by hand between phases so that each
     * assertion sees only the events of the ad under test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A new started activity for each test, used as the context of every ad view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The failure switches are static, so without this reset a failure set in one test would carry
     * over to the tests that run after it.
     */
    @After
    public void fillAgain() {
        com.google.android.gms.ads.AdView.setFailLoads(false);
        com.google.android.gms.ads.InterstitialAd.setFailLoads(false);
        com.facebook.ads.AdView.setFailLoads(false);
        com.facebook.ads.InterstitialAd.setFailLoads(false);
        com.facebook.ads.NativeAdBase.setFailLoads(false);
        RewardedVideoAd.setFailLoads(false);
        AdLoader.setFailLoads(false);
    }

    @Test
    public void bannersShowTheirNetworksPlaceholderAdMobsAgainOnRefreshAndAFacebookTapIsAClick() {
        // With no failures set, the first entry of the AdMob placement fills, so the shown view is
        // Google's AdView.
        AdClientView admob = load(new AdClientView(activity), "network_AD_MOB");
        assertTrue(admob.getAdNetworkView() instanceof com.google.android.gms.ads.AdView);
        View admobView = admob.getAdNetworkView();
        // Reloading the same view reuses the AdView instance it already holds, and it reports a
        // second received, which gives two events in total.
        admob.load();
        idle();
        assertEquals(admobView, admob.getAdNetworkView());
        assertEquals("Ad", placeholderText(admob.getAdNetworkView()));
        assertEquals("[received, received]", events.toString());

        // Cleared so the Facebook assertions do not include the two AdMob events.
        events.clear();
        AdClientView facebook = load(new AdClientView(activity), "network_FACEBOOK");
        // The tap below goes to the first child of Facebook's view, the placeholder box, and it is
        // reported to the listener as clicked.
        assertTrue(facebook.getAdNetworkView() instanceof com.facebook.ads.AdView);
        ((ViewGroup) facebook.getAdNetworkView()).getChildAt(0).performClick();
        assertEquals("Ad", placeholderText(facebook.getAdNetworkView()));
        assertEquals("[received, clicked]", events.toString());
    }

    @Test
    public void interstitialsLoadShowAndClose() {
        // The placement is also the assertion message, so a failure names the network it came
        // from. Clearing the log at the start of each pass keeps one network's events out of the
        // next one's.
        for (String placement : new String[]{"network_AD_MOB", "network_FACEBOOK"}) {
            events.clear();
            AdClientInterstitial interstitial = load(new AdClientInterstitial(activity), placement);
            assertTrue(interstitial.isAdLoaded());
            // Showing opens a dialog. Closing it reports closed only after the looper has run
            // again.
            interstitial.show();
            idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            assertEquals(placement, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void admobRewardedVideoReportsItsRewardThroughTheView() {
        AdClientRewardedView view = AdEvents.loadRewarded(activity, "AD_MOB", events);
        idle();
        assertTrue(view.isAdLoaded());
        view.show();
        idle();
        // The reward is reported while the ad is on screen, before any close event.
        assertEquals("[loading, received, rewarded]", events.toString());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[loading, received, rewarded, closed]", events.toString());
    }

    @Test
    public void aNetworkThatFailsHandsThePlacementToTheNextEntry() {
        // AdMob banners and Facebook interstitials fail, so each placement has to fall back to its
        // next chain entry.
        com.google.android.gms.ads.AdView.setFailLoads(true);
        com.facebook.ads.InterstitialAd.setFailLoads(true);

        AdClientView banner = load(new AdClientView(activity), "network_AD_MOB");
        // The AdMob placement's banner comes from its next entry, Facebook. The failed network
        // adds no failed event, so the log starts with a single received.
        assertTrue(banner.getAdNetworkView() instanceof com.facebook.ads.AdView);
        AdClientInterstitial interstitial = load(new AdClientInterstitial(activity), "network_FACEBOOK");
        interstitial.show();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[received, loading, received, closed]", events.toString());
    }

    @Test
    public void aBannerFormatANetworkLacksGoesToTheNextEntry() {
        AdClientView fullBanner = new AdClientView(activity);
        // Facebook has no 468x60 format, so its placement skips to the next entry and AdMob's view
        // is shown.
        load(fullBanner, "network_FACEBOOK", AdType.BANNER_468X60);
        assertTrue(fullBanner.getAdNetworkView() instanceof com.google.android.gms.ads.AdView);

        AdClientView skyscraper = new AdClientView(activity);
        // No entry of the AdMob placement serves 120x600, so no network view is set and the
        // listener hears failed. The log is not cleared, so the received from the full banner
        // comes first.
        load(skyscraper, "network_AD_MOB", AdType.BANNER_120X600);
        assertNull(skyscraper.getAdNetworkView());
        assertEquals("[received, failed]", events.toString());
    }

    @Test
    public void admobTakesTheConsentStoredByTheSdk() {
        // Both statuses are checked in turn, so a fixed value in Google's ConsentInformation could
        // not pass. Each AdMob load copies the status held by the SDK's consent manager.
        for (ConsentStatus status : new ConsentStatus[]{ConsentStatus.NON_PERSONALIZED, ConsentStatus.PERSONALIZED}) {
            ConsentInformationManager.getInstance(activity).setConsentStatus(status);
            load(new AdClientView(activity), "network_AD_MOB");
            assertEquals(status.name(), ConsentInformation.getInstance(activity).getConsentStatus().name());
        }
    }

    @Test
    public void nativeWrappersLoadAndFillTheirAssets() throws Exception {
        AdClientNativeAd admob = loadNative(AdNetworkType.AD_MOB, "network_AD_MOB");
        assertEquals("Ad unit-admob", admob.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Open", admob.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
        assertEquals("ad://unit-admob/icon", admob.getImageAsset(AssetType.ICON_IMAGE).getUrl());
        assertNotNull(admob.getImageAsset(AssetType.MAIN_IMAGE).getDrawable());
        assertNull(admob.getTextAsset(AssetType.RATING));

        AdClientNativeAd facebook = loadNative(AdNetworkType.FACEBOOK, "network_FACEBOOK");
        assertEquals("Ad placement-facebook", facebook.getTextAsset(AssetType.TITLE_TEXT));
        assertEquals("Sponsored", facebook.getTextAsset(AssetType.SUBTITLE_TEXT));

        // With AdLoader failing, the third load reports failed with the network's error text. The
        // two loaded events come from the earlier AdMob and Facebook loads.
        AdLoader.setFailLoads(true);
        loadNative(AdNetworkType.AD_MOB, "network_AD_MOB");
        assertEquals("[loaded, loaded, failed Error code: 3]", events.toString());
    }

    private AdClientNativeAd loadNative(AdNetworkType network, String placement) throws Exception {
        // The ad gets only the placement key and no renderer, so the tests read its assets
        // directly.
        AdClientNativeAd ad = new AdClientNativeAd(activity, params(placement), null);
        ad.setClientNativeAdListener(new ClientNativeAdListener() {
            public void onLoadingAd(AdClientNativeAd a, boolean success, String error, boolean promo) { events.add("loaded"); }
            public void onFailedToReceiveAd(AdClientNativeAd a, String error, boolean promo) { events.add("failed " + error); }
            public void onImpressionAd(AdClientNativeAd a, boolean success) { events.add("impression"); }
            public void onClickedAd(AdClientNativeAd a, boolean success) { events.add("clicked"); }
            public void onRefreshedAd(AdClientNativeAd a, RefreshType type, String error, boolean promo) { }
        });
        // Takes only the first entry of the placement's server response chain and builds its
        // adapter by hand. There is no failover, so a failing network shows up as a failed event
        // and not as a fill from another entry.
        JSONObject entry = AdServer.getResponse(placement).getJSONArray("RESPONSE_CHAIN").getJSONObject(0);
        NativeAdWrapper wrapper = network.createAdapter(entry.getJSONObject("AD_NETWORK_PARAMETERS"))
                .initNativeAdWrapper(activity, ad);
        // The listener runs from tasks posted to the main looper, so the ad is returned only after
        // the looper is idled.
        wrapper.loadAd();
        idle();
        return ad;
    }

    private <V extends AbstractAdClientView> V load(V view, String placement) {
        // Passes a null ad type, which leaves the view's own type in place.
        return load(view, placement, null);
    }

    private <V extends AbstractAdClientView> V load(V view, String placement, AdType adType) {
        AdEvents.load(view, placement, adType, AdEvents.recordInto(events));
        idle();
        return view;
    }

    private static HashMap<ParamsType, Object> params(String placement) {
        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, placement);
        return params;
    }

    private static String placeholderText(View adView) {
        // Assumes the network view is a ViewGroup whose first child is a TextView, as the fake
        // placeholder is. Any other layout throws ClassCastException.
        return ((TextView) ((ViewGroup) adView).getChildAt(0)).getText().toString();
    }

    private static void idle() {
        // Runs every task now queued on the paused main looper without moving its clock, so
        // delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
