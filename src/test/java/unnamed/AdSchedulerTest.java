package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adclient.android.sdk.view.AdClientView;
import com.alvolor.me.TranslateApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdSchedulerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdView.setFailLoads(false);
        InterstitialAd.setFailLoads(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private RelativeLayout bannerContainer() {
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        GoogleBannerAd.loadBannerWithFallback(activity, container);
        idle(0);
        return container;
    }

    /**
     * Loads the units, puts the last ad 60 s back (the app's pacing reads the wall clock, which
     * Robolectric does not move) and calls showInterstitial until the draw passes.
     */
    private Dialog showAfterInterval() throws Exception {
        AdScheduler.load();
        idle(0);
        Field last = TranslateApplication.class.getDeclaredField("lastAdShownTime");
        last.setAccessible(true);
        last.setLong(null, System.currentTimeMillis() - 60_000);
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            AdScheduler.showInterstitial(activity);
        }
        return ShadowDialog.getLatestDialog();
    }

    private BaseAd unit(String category) {
        for (BaseAd unit : AdScheduler.waterfall().units()) {
            if (unit.category().equals(category)) return unit;
        }
        throw new AssertionError(category);
    }

    @Test
    public void bannerContainerGetsThePlaceholderBanner() {
        RelativeLayout container = bannerContainer();
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void failedGoogleBannerGivesWayToTheAdClientBanner() {
        AdView.setFailLoads(true);
        RelativeLayout container = bannerContainer();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdClientView);
    }

    @Test
    public void lifecycleReachesTheBannerPlacedLast() {
        AdView banner = (AdView) bannerContainer().getChildAt(0);
        LifecycleHelper.pause();
        assertTrue(banner.isPaused());
        LifecycleHelper.resume();
        assertFalse(banner.isPaused());
        LifecycleHelper.destroy();
        assertTrue(banner.isDestroyed());
    }

    @Test
    public void afterTheIntervalTheFirstReadyUnitShowsAndReloadsOnClose() throws Exception {
        Dialog dialog = showAfterInterval();
        BaseAd dfp = unit("dfp");
        assertTrue(dialog.isShowing());
        assertTrue(dfp.showing);
        assertFalse(unit("facebook").showing);

        dialog.dismiss();
        idle(0);
        assertFalse(dfp.ready());
        idle(5_000);
        assertTrue(dfp.ready());
        assertFalse(dfp.showing);
    }

    @Test
    public void aFailedUnitLeavesTheShowToTheNextAndRetriesAfterAMinute() throws Exception {
        InterstitialAd.setFailLoads(true);
        Dialog dialog = showAfterInterval();
        assertTrue(dialog.isShowing());
        assertTrue(unit("facebook").showing);
        assertFalse(unit("dfp").ready());

        InterstitialAd.setFailLoads(false);
        idle(60_000);
        assertTrue(unit("dfp").ready());
    }

    @Test
    public void aUnitAtItsDailyLimitStopsReloading() throws Exception {
        unit("dfp").limit = 1;
        showAfterInterval().dismiss();
        idle(5_000);
        assertFalse(unit("dfp").ready());
        assertTrue(unit("facebook").ready());
    }

    @Test
    public void withinTheIntervalNoInterstitialShows() {
        TranslateApplication.markAdShown();
        AdScheduler.load();
        idle(0);
        for (int i = 0; i < 50; i++) {
            AdScheduler.showInterstitial(activity);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
