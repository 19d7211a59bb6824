/*
 * Drives the app's real screens under Robolectric and checks the ads they get. These are a Google
 * banner in each banner container, an AdClient banner when Google fails, and interstitials drawn
 * from AdScheduler's static waterfall of units on screen switches. Private static state (the
 * waterfall and TranslateApplication's last-shown time) is reached by reflection. Time-based steps
 * such as reloads and retries are checked by moving the paused main looper's clock forward. Static
 * failure flags on the Google classes make loads fail, and tearDown clears them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adclient.android.sdk.view.AdClientView;
import com.alvolor.me.R;
import com.alvolor.me.TranslateApplication;
import com.alvolor.me.activity.HistoryActivity;
import com.alvolor.me.activity.HistoryConversationActivity;
import com.alvolor.me.activity.HomeActivity;
import com.alvolor.me.activity.SelectLanguageActivity;
import com.alvolor.me.activity.SettingActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The app's ads as its screens reach them: banners, the interstitial waterfall and its pacing. */
@RunWith(RobolectricTestRunner.class)
public class AdSchedulerTest {

    /**
     * Clears the static failure flags so a failing Google banner or interstitial does not reach
     * later tests.
     */
    @After
    public void tearDown() {
        AdView.setFailLoads(false);
        InterstitialAd.setFailLoads(false);
    }

    private static void idle(long millis) {
        // Advances the main looper clock by the given time and runs every task due by then. With 0
        // it runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup takes the screen through create, start and resume. The idle afterwards runs the ad
        // loads those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        idle(0);
        return controller;
    }

    private static ViewGroup banner(Activity screen) {
        return (ViewGroup) screen.findViewById(R.id.adViewBanner);
    }

    /**
     * Home loads the units; the last ad is put 60 s back (the app's pacing reads the wall clock,
     * which Robolectric does not move), then Settings is opened until the draw passes.
     */
    private static Dialog interstitialOnScreenSwitch() throws Exception {
        open(HomeActivity.class);
        Field last = TranslateApplication.class.getDeclaredField("lastAdShownTime");
        last.setAccessible(true);
        // The field is static, so it is written with a null receiver.
        last.setLong(null, System.currentTimeMillis() - 60_000);
        // Stops at the first dialog, or after 30 switches so the test cannot loop forever. In the
        // second case the method returns null.
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) {
            open(SettingActivity.class);
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The app's unit of the category, from AdScheduler's waterfall, the only place that holds the units. */
    private static BaseAd unit(String category) throws ReflectiveOperationException {
        // The units are read through reflection on AdScheduler's static field. An unknown category
        // throws an AssertionError that names it.
        Field waterfall = AdScheduler.class.getDeclaredField("waterfall");
        waterfall.setAccessible(true);
        for (BaseAd unit : ((AdWaterfall) waterfall.get(null)).units()) {
            if (unit.category().equals(category)) return unit;
        }
        throw new AssertionError(category);
    }

    @Test
    public void everyScreenWithABannerContainerShowsThePlaceholderBanner() {
        Class<?>[] screens = {HomeActivity.class, HistoryActivity.class, HistoryConversationActivity.class,
                SelectLanguageActivity.class, SettingActivity.class};
        for (Class<?> screen : screens) {
            ViewGroup container = banner(open(screen.asSubclass(Activity.class)).get());
            // The container's first child must be Google's AdView. Any other view makes the cast
            // throw.
            AdView banner = (AdView) container.getChildAt(0);
            assertEquals(screen.getSimpleName(), "Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void failedGoogleBannerGivesWayToTheAdClientBanner() {
        AdView.setFailLoads(true);
        ViewGroup container = banner(open(SettingActivity.class).get());
        // The failed Google banner is not kept: the container ends up holding only the AdClient
        // fallback.
        assertEquals(1, container.getChildCount());
        AdClientView fallback = (AdClientView) container.getChildAt(0);
        // The app's placement starts with AdMob, which fails like the Google banner; Facebook is next.
        assertTrue(fallback.getAdNetworkView() instanceof com.facebook.ads.AdView);
        // on screen at the banner's size, like the Google banner
        assertEquals(fallback.getAdType().getPxHeight(fallback), fallback.getHeight());
        assertEquals(fallback.getAdType().getPxWidth(fallback), fallback.getWidth());
    }

    @Test
    public void theEpomUnitLoadsAndShowsThroughTheAdClientInterstitial() throws Exception {
        Activity home = open(HomeActivity.class).get();
        BaseAd epom = unit("epom");
        // Opening Home is enough to load the epom unit. After the show, both its showing flag and
        // the dialog must be up.
        assertTrue(epom.ready());
        epom.show(home);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(epom.showing && dialog.isShowing());
        dialog.dismiss();
        idle(0);
        // Closing the dialog clears showing and leaves the unit not ready until its reload.
        assertFalse(epom.showing || epom.ready());
        // the reload 5 s after the close, then the chain's fill
        idle(6_000);
        assertTrue(epom.ready());
    }

    @Test
    public void eachScreensBannerFollowsItsOwnScreen() {
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        AdView homeBanner = (AdView) banner(home.get()).getChildAt(0);
        home.pause();
        // Pausing Home's controller pauses its banner.
        assertTrue(homeBanner.isPaused());
        ActivityController<SettingActivity> settings = open(SettingActivity.class);
        AdView settingsBanner = (AdView) banner(settings.get()).getChildAt(0);
        // back from Settings: Home resumes before Settings is destroyed
        settings.pause();
        home.resume();
        settings.stop().destroy();
        assertFalse(homeBanner.isPaused() || homeBanner.isDestroyed());
        // Destroying Settings destroys its own banner, while Home's resumed banner stays live.
        assertTrue(settingsBanner.isDestroyed());
    }

    @Test
    public void afterTheIntervalAScreenSwitchShowsTheFirstReadyUnitAndClosingReloadsIt() throws Exception {
        Dialog dialog = interstitialOnScreenSwitch();
        BaseAd dfp = unit("dfp");
        assertTrue(dialog.isShowing());
        // DFP is the first ready unit, so it is shown and the Facebook unit is not.
        assertTrue(dfp.showing);
        assertFalse(unit("facebook").showing);

        dialog.dismiss();
        idle(0);
        // Right after the close DFP is not ready. Advancing 5 s lets its reload complete, and it
        // is left not showing.
        assertFalse(dfp.ready());
        idle(5_000);
        assertTrue(dfp.ready());
        assertFalse(dfp.showing);
    }

    @Test
    public void aFailedUnitLeavesTheShowToTheNextAndRetriesAfterAMinute() throws Exception {
        // With Google interstitials failing, DFP never becomes ready, so the switch shows the
        // Facebook unit instead.
        InterstitialAd.setFailLoads(true);
        assertTrue(interstitialOnScreenSwitch().isShowing());
        assertTrue(unit("facebook").showing);
        assertFalse(unit("dfp").ready());

        InterstitialAd.setFailLoads(false);
        // Once loads succeed again, one minute of looper time is enough for DFP's retry to fill.
        idle(60_000);
        assertTrue(unit("dfp").ready());
    }

    @Test
    public void aUnitAtItsDailyLimitStopsReloading() throws Exception {
        // With a limit of 1, the single show uses up DFP's allowance, so no reload follows the
        // close. The Facebook unit stays ready.
        unit("dfp").limit = 1;
        interstitialOnScreenSwitch().dismiss();
        idle(5_000);
        assertFalse(unit("dfp").ready());
        assertTrue(unit("facebook").ready());
    }

    @Test
    public void withinTheIntervalNoInterstitialShows() throws Exception {
        open(HomeActivity.class);
        // Marks an ad as just shown. The pacing reads the wall clock, which the looper does not
        // move, so none of the ten switches falls outside the interval and no dialog shows even
        // though DFP is ready.
        TranslateApplication.markAdShown();
        for (int i = 0; i < 10; i++) {
            open(SettingActivity.class);
        }
        assertTrue(unit("dfp").ready());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
