/*
 * Runs the html_banner placement in an AdClientView inside a 320 by 50 slot of a set-up Activity.
 * Before each test the creative is loaded, its HTML is checked for an MRAID expand call, and the
 * page finish is reported by hand, which yields the first received event. Tests drive the creative
 * through the JavaScript object registered as mraidBridge, through the WebViewClient and
 * WebChromeClient, and through touch events, then check started activities, started beacon
 * services and the event names AdEvents records. Delayed work runs only when a test idles the main
 * looper for some duration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.adclient.android.sdk.view.AdClientSdkActivity;
import com.adclient.android.sdk.view.AdClientView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The stand-in server's HTML creative (placement html_banner) in an AdClientView, with its MRAID bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdClientWebTest {

    private Activity activity;
    private FrameLayout banner;
    private AdClientView view;
    /**
     * Filled by the listener and compared through its toString, e.g. "[received, clicked]".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void loadTheCreative() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new FrameLayout(activity);
        activity.setContentView(banner);
        view = new AdClientView(activity);
        banner.addView(view, new FrameLayout.LayoutParams(320, 50));
        AdEvents.load(view, "html_banner", null, AdEvents.recordInto(events));
        idle(Duration.ZERO);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("mraid.expand()"));
        pageLoaded();
        assertEquals("[received]", events.toString());
    }

    @Test
    public void theCreativeOpensItsLinkExpandsAndCloses() {
        MraidBridge bridge = (MraidBridge) shadowOf(view).getJavascriptInterface("mraidBridge");
        bridge.open("example.com/landing");
        idle(Duration.ZERO);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AdClientSdkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://example.com/landing", opened.getDataString());
        assertEquals("[received, clicked]", events.toString());

        // Expanding moves the view from the banner slot into the activity's content view and adds
        // a close button.
        bridge.expand();
        idle(Duration.ZERO);
        View content = activity.findViewById(android.R.id.content);
        assertSame(content, view.getParent());
        assertNotNull(view.getCloseButton());

        // The first close only undoes the expansion; the second, from the banner state, hides the
        // view and reports closed.
        bridge.close();
        idle(Duration.ZERO);
        assertSame(banner, view.getParent());
        assertNull(view.getCloseButton());

        bridge.close();
        idle(Duration.ZERO);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("[received, clicked, closed]", events.toString());
    }

    @Test
    public void aLinkOpensAsTheCreativeWroteIt() {
        // Both links must reach the started intent unchanged: the encoded query is not decoded and
        // the stray percent sign is neither rejected nor escaped. Returning true means the WebView
        // does not load the link itself.
        String encoded = "http://example.com/click?to=http%3A%2F%2Fshop.example%2F%3Fa%3D1%26b%3D2";
        String strayPercent = "http://example.com/sale-50%";
        for (String link : new String[]{encoded, strayPercent}) {
            assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, link));
            assertEquals(link, shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aLinkInAPopupOpensOnce() {
        // Asks the chrome client for a popup window; the WebView it creates comes back through the
        // transport.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        shadowOf(view).getWebChromeClient().onCreateWindow(view, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "http://example.com/landing"));
        assertEquals("http://example.com/landing", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // The popup's link starts exactly one activity.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTapIsReportedAsOneClickAlsoWhenTheCreativeReportsItToo() {
        // A tap alone yields one click beacon and one clicked event once 600 ms have passed.
        tap();
        idle(Duration.ofMillis(600));
        assertEquals(1, startedBeacons(BeaconSyncType.CLICK_BEACONS_SYNCHRONIZATION));
        assertEquals("[received, clicked]", events.toString());

        // A second tap, also reported by the creative, still starts just one click beacon, and the
        // listener gets no further clicked event.
        tap();
        ((MraidBridge) shadowOf(view).getJavascriptInterface("mraidBridge")).fireClicks();
        idle(Duration.ofMillis(600));
        assertEquals(1, startedBeacons(BeaconSyncType.CLICK_BEACONS_SYNCHRONIZATION));
        assertEquals("[received, clicked]", events.toString());
    }

    @Test
    public void theBannerRefreshesAfterTheResponsesInterval() {
        // After 29 seconds nothing has reloaded, so reporting the page finished again adds no
        // received event; one more second passes the refresh interval, a new load starts and its
        // page finish adds the second received.
        idle(Duration.ofSeconds(29));
        pageLoaded();
        assertEquals("[received]", events.toString());

        idle(Duration.ofSeconds(1));
        pageLoaded();
        assertEquals("[received, received]", events.toString());
    }

    /**
     * Robolectric's WebView does not load pages, so the finish callback is called by hand with a
     * null URL.
     */
    private void pageLoaded() {
        ShadowWebView web = shadowOf(view);
        web.getWebViewClient().onPageFinished(view, null);
    }

    private void tap() {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart and a few pixels apart, near the view's top left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 11, 0));
    }

    /** Counts, and takes, the beacon synchronizations of that type started since the last call. */
    private int startedBeacons(BeaconSyncType type) {
        int count = 0;
        // Drains every started service, so intents of other types are dropped too; the next call
        // sees only services started later.
        for (Intent sync; (sync = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            if (type.equals(sync.getSerializableExtra("syncType"))) {
                count++;
            }
        }
        return count;
    }

    private static void idle(Duration duration) {
        // Runs every main-looper task due within the duration; Duration.ZERO runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
