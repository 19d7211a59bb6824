/*
 * Loads a banner for the network_FLURRY placement in an AdClientView and runs the main looper
 * once. The test expects exactly one "received" event and a FrameLayout as the network view, so
 * the first request is served and not dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adclient.android.sdk.view.AdClientView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The first Flurry request starts the agent, whose session then loads that request's banner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlurryFirstRequestTest {

    @Test
    public void theFirstBannerRequestIsServedOnceTheSessionStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();

        // AdEvents.load returns the view passed in, with a listener that records into events.
        AdClientView view = AdEvents.load(new AdClientView(activity), "network_FLURRY", null, AdEvents.recordInto(events));
        // idle runs only tasks due at the current time, so the banner must arrive without moving
        // the clock.
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame on the class requires exactly FrameLayout, not a subclass.
        assertSame(FrameLayout.class, view.getAdNetworkView().getClass());
        assertEquals("[received]", events.toString());
    }
}
