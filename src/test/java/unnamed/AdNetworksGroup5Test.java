/*
 * Loads Yandex, myTarget, In Loco Media and Mintegral ads through the AdClient chain, using
 * placements named "network_" plus the network, and compares the recorded listener events. The
 * Mintegral tests use the suffix MOBVISTA. Banners are checked through the class of the view put
 * inside the AdClientView. Interstitials and rewarded ads are checked through the dialog or
 * activity they open. Native ads are built by each network's adapter against a binder and then
 * read asset by asset. Static failure flags make networks fail so the chain falls back to its next
 * entry, and fillAgain clears them after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;
import com.adclient.android.sdk.view.AdClientRewardedView;
import com.adclient.android.sdk.view.AdClientView;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.VideoActivity;
import com.my.target.ads.MyTargetView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Yandex, myTarget, In Loco Media and Mintegral through the AdClient chain (placements network_X). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdNetworksGroup5Test {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * activity and event log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /**
     * One recorder per test. It is reused across loads, so the loops clear events between networks
     * themselves.
     */
    private final ClientAdListener recorder = AdEvents.recordInto(events);

    @After
    public void fillAgain() {
        // These flags are static, so they are reset here to keep a forced failure from reaching
        // later tests.
        com.yandex.mobile.ads.AdView.setFailLoads(false);
        MyTargetView.setFailLoads(false);
        com.inlocomedia.android.ads.AdView.setFailLoads(false);
        MIntegralSDK.setFailLoads(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <V extends AbstractAdClientView> V load(V view, String network) {
        AdEvents.load(view, "network_" + network, null, recorder);
        idle();
        return view;
    }

    /** The banner an AdClientView shows: a network's view that holds the placeholder box. */
    private static View shownBanner(AdClientView view) {
        // The first child of the AdClientView is the network's own view. This also checks that the
        // view's first child shows the placeholder text "Ad".
        View banner = view.getChildAt(0);
        assertEquals("Ad", ((TextView) ((ViewGroup) banner).getChildAt(0)).getText().toString());
        return banner;
    }

    @Test
    public void bannersOfYandexMyTargetAndInLocoShowTheirPlaceholder() {
        String[] networks = {"YANDEX", "MY_TARGET", "IN_LOCO_MEDIA"};
        Class<?>[] views = {com.yandex.mobile.ads.AdView.class, MyTargetView.class, com.inlocomedia.android.ads.AdView.class};
        for (int i = 0; i < networks.length; i++) {
            events.clear();
            AdClientView view = new AdClientView(activity);
            // In Loco's banner loads once it is attached to a window.
            activity.setContentView(view);
            load(view, networks[i]);
            // Each banner reports exactly one received. The class check below uses equality, so a
            // subclass of the network's view would fail it.
            assertEquals(networks[i], "[received]", events.toString());
            assertEquals(views[i], shownBanner(view).getClass());
            // Destroyed before the next network's view replaces it as the activity's content.
            view.destroy();
        }
    }

    @Test
    public void interstitialsOfAllFourLoadShowAndClose() {
        for (String network : new String[]{"YANDEX", "MY_TARGET", "IN_LOCO_MEDIA", "MOBVISTA"}) {
            events.clear();
            AdClientInterstitial interstitial = load(new AdClientInterstitial(activity), network);
            // For these four networks only loading is heard at load time. received arrives when
            // the ad is shown, unlike the AdMob and Facebook interstitials.
            assertEquals(network, "[loading]", events.toString());
            interstitial.show();
            idle();
            assertEquals(network, "[loading, received]", events.toString());
            ShadowDialog.getLatestDialog().dismiss();
            idle();
            assertEquals(network, "[loading, received, closed]", events.toString());
        }
    }

    @Test
    public void rewardedOfMyTargetAndMintegralReportTheRewardBeforeTheClose() throws Exception {
        AdClientRewardedView myTarget = AdEvents.loadRewarded(activity, "MY_TARGET", events);
        idle();
        myTarget.show();
        // Dismissing the myTarget dialog produces rewarded and then closed, in that order.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[loading, received, rewarded, closed]", events.toString());

        events.clear();
        AdClientRewardedView mintegral = AdEvents.loadRewarded(activity, "MOBVISTA", events);
        idle();
        mintegral.show();
        // Mintegral's rewarded ad opens a VideoActivity instead of a dialog. The test starts that
        // activity from the captured intent and finishes it, which delivers rewarded and then
        // closed.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        video.finish();
        idle();
        assertEquals("[loading, received, rewarded, closed]", events.toString());
    }

    @Test
    public void aNetworkThatFailsHandsThePlacementToTheNextEntry() {
        // All three banner networks fail, so every placement falls back to an entry that shows
        // Google's AdView. Only a single received is reported for each.
        com.yandex.mobile.ads.AdView.setFailLoads(true);
        MyTargetView.setFailLoads(true);
        com.inlocomedia.android.ads.AdView.setFailLoads(true);
        for (String network : new String[]{"YANDEX", "MY_TARGET", "IN_LOCO_MEDIA"}) {
            events.clear();
            AdClientView view = new AdClientView(activity);
            activity.setContentView(view);
            load(view, network);
            assertEquals(network, "[received]", events.toString());
            assertEquals(network, com.google.android.gms.ads.AdView.class, shownBanner(view).getClass());
            view.destroy();
        }
        // Mintegral has no banners: its placement fails over with an interstitial.
        MIntegralSDK.setFailLoads(true);
        events.clear();
        // The failed Mintegral interstitial still shows from a later entry, reporting loading and
        // then received.
        load(new AdClientInterstitial(activity), "MOBVISTA").show();
        idle();
        assertEquals("[loading, received]", events.toString());
    }

    @Test
    public void mintegralInterstitialTypesPlayAVideoOrOpenTheAppWallOnceTheSdkIsUp() throws Exception {
        // put changes this same JSON object and returns it, so the second adapter sees
        // INTERSTITIAL_TYPE replaced by APP_WALL.
        JSONObject params = AdEvents.parameters("MOBVISTA");
        AdClientInterstitial view = new AdClientInterstitial(activity);
        // The adapters are called directly, bypassing AdEvents.load, so the recorder is attached
        // here by hand.
        view.addClientAdListener(recorder);
        InterstitialWebAd video = AdNetworkType.MOBVISTA.createAdapter(params.put("INTERSTITIAL_TYPE", "VIDEO_INTERSTITIAL"))
                .loadInterstitial(activity, view);
        idle();
        video.showAd();
        // Here the video intent is read from the application's shadow, not the activity's. The
        // video interstitial reports closed with no rewarded event.
        Robolectric.buildActivity(VideoActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity())
                .setup().get().finish();
        idle();
        assertEquals("[loading, received, closed]", events.toString());

        // The app wall reports its load when a status poll finds the SDK up, a second in.
        events.clear();
        InterstitialWebAd wall = AdNetworkType.MOBVISTA.createAdapter(params.put("INTERSTITIAL_TYPE", "APP_WALL"))
                .loadInterstitial(activity, view);
        idle();
        assertEquals("[]", events.toString());
        // Moves the looper clock one second forward so the delayed status poll can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        wall.showAd();
        assertEquals("[loading, received]", events.toString());
        // Showing the app wall leaves a dialog behind.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Binds every view type except those passed in to a view id of its ordinal plus one, so the
     * first type gets id 1. The ad it builds is kept in the nativeAd field, and the test reads its
     * assets after the call. The returned list holds only this call's native events.
     */
    private List<String> loadNative(String network, AdClientNativeAdBinder.ViewType... unbound) throws Exception {
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(0);
        for (AdClientNativeAdBinder.ViewType type : AdClientNativeAdBinder.ViewType.values()) {
            if (!java.util.Arrays.asList(unbound).contains(type)) {
                binder.bind(type, type.ordinal() + 1);
            }
        }
        final List<String> heard = new ArrayList<>();
        nativeAd = new AdClientNativeAd(activity, new HashMap<ParamsType, Object>(), new AdClientNativeAdRenderer(binder));
        nativeAd.setClientNativeAdListener(AdEvents.recordNativeInto(heard));
        // The network's adapter wraps the native ad and loads it. Callbacks arrive through the
        // main looper, hence the idle before returning.
        AdEvents.loader(network).initNativeAdWrapper(activity, nativeAd).loadAd();
        idle();
        return heard;
    }

    /**
     * Set by each loadNative call, so it always holds the most recently built native ad.
     */
    private AdClientNativeAd nativeAd;

    @Test
    public void nativeWrappersOfTheGroupLoadAndFillTheirAssets() throws Exception {
        for (String network : new String[]{"YANDEX", "MY_TARGET", "IN_LOCO_MEDIA", "MOBVISTA"}) {
            // With every view bound, each network reports one successful load and fills a title of
            // "Ad", a call to action and both bitmaps.
            assertEquals(network, "[loaded true]", loadNative(network).toString());
            AdClientNativeAd ad = nativeAd;
            assertEquals(network, "Ad", ad.getTextAsset(AssetType.TITLE_TEXT));
            assertNotNull(network, ad.getTextAsset(AssetType.CALL_TO_ACTION_TEXT));
            assertNotNull(network, ad.getImageAsset(AssetType.ICON_IMAGE).getBitmap());
            assertNotNull(network, ad.getImageAsset(AssetType.MAIN_IMAGE).getBitmap());
        }
    }

    @Test
    public void aYandexContentAdNeedsAMediaViewAndTheRequiredViewsBound() throws Exception {
        // Leaving either the media view or the warning text view unbound makes a Yandex content ad
        // fail. After the second failure the ad has no title asset.
        assertEquals("[failed]", loadNative("YANDEX", AdClientNativeAdBinder.ViewType.MEDIA_VIEW).toString());
        assertEquals("[failed]", loadNative("YANDEX", AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW).toString());
        assertEquals(null, nativeAd.getTextAsset(AssetType.TITLE_TEXT));
    }
}
