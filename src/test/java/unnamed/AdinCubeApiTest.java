/*
 * Exercises the rewarded ad, consent and factory managers through their singleton instances under
 * Robolectric. setUp resets the shared ConsentStore and ConsentSettings so each test starts with
 * no consent answer, external consent off, no vendors or entries, and consent required. Results
 * that the managers post to the main thread become visible only after the test idles the main
 * looper. The consent tests read answers back through UserConsentManager.getConsent and
 * ConsentStore's fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdinCubeApiTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These are singletons, so answers left by one test would otherwise carry into the next.
        ConsentStore store = ConsentStore.getInstance();
        store.accepted = null;
        store.externalEnabled = false;
        store.vendors.clear();
        store.entries.clear();
        ConsentSettings.getInstance().consentRequired = true;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedFetchIsReadyShowReportNetworks() {
        // With the rewarded networks listed as "AdMob,Unity", the expected network after a fetch
        // is the first one, AdMob.
        System.setProperty("adincube.rewarded.networks", "AdMob,Unity");
        RewardedAdManager rewarded = RewardedAdManager.getInstance();
        rewarded.fetch(activity);
        idle();
        assertTrue(rewarded.isReady(activity));
        assertEquals("AdMob", rewarded.getExpectedNetwork());

        // Showing consumes the fetched ad. The manager keeps the network that was displayed but
        // has no expected network and reports not ready.
        rewarded.show(activity);
        assertEquals("AdMob", rewarded.getLastDisplayedNetwork());
        assertFalse(rewarded.isReady(activity));
        assertNull(rewarded.getExpectedNetwork());
    }

    @Test
    public void isReadyFromAnotherThreadWaitsForTheMainThread() throws Exception {
        RewardedAdManager rewarded = RewardedAdManager.getInstance();
        rewarded.fetch(activity);
        idle();
        final AtomicReference<Boolean> ready = new AtomicReference<>();
        Thread caller = new Thread(() -> ready.set(RewardedAdManager.getInstance().isReady(activity)));
        caller.start();
        // isReady called off the main thread waits for the main thread, which only runs its tasks
        // when the test idles the looper. So the test keeps idling, checking every 20 ms whether
        // the thread has finished.
        while (caller.isAlive()) {
            idle();
            caller.join(20);
        }
        assertEquals(Boolean.TRUE, ready.get());
        // Shows the fetched ad so the singleton does not keep a ready ad after this test.
        rewarded.show(activity);
    }

    @Test
    public void askShowsTheConsentDialogAndEditReopensIt() {
        UserConsentManager consent = UserConsentManager.getInstance();
        consent.ask(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button records an answer beginning with "accepted".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(consent.getConsent().startsWith("accepted"));

        consent.ask(activity);
        // Once answered, ask opens no new dialog, while edit always reopens one. Its negative
        // button turns the answer to "declined".
        assertTrue(dialog == ShadowAlertDialog.getLatestAlertDialog());
        consent.edit(activity);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(consent.getConsent().startsWith("declined"));
        // Accepting a named entry returns true, and a null vendor is refused with false.
        assertTrue(consent.setConsentAccepted(new ConsentModel.Group.Entry("analytics", "Analytics")));
        assertFalse(consent.setVendorAccepted(null));
    }

    @Test
    public void externalAnswersReachTheHandlerOnceEnabled() {
        ExternalUserConsentManager external = ExternalUserConsentManager.getInstance();
        external.setAccepted(activity);
        // Calls made before enable are ignored, so no accepted value is stored.
        assertNull(ConsentStore.getInstance().accepted);

        external.enable(activity);
        external.setIABConsentString(activity, "IAB-CONSENT-1");
        external.setNonIABVendorAccepted(activity, "vendorA");
        external.setNonIABVendorDeclined(activity, "vendorB");
        external.setDeclined(activity);
        // After the decline, the answer lists only the vendor that was accepted; vendorB, which
        // was declined, is left out.
        assertEquals("declined;vendorA", UserConsentManager.getInstance().getConsent());
        assertEquals("IAB-CONSENT-1", ConsentStore.getInstance().iabConsentString);
    }

    @Test
    public void factoryBuildsAControllerThatLoadsAndTheIronSourceAgent() throws Exception {
        // The mode is passed as the enum's raw value.
        AdController controller = AdClientFactory.create(activity, AdClientSettings.Mode.MODE_2.getValue());
        final AtomicReference<AdLoader.Response.Data> loaded = new AtomicReference<>();
        controller.loadAd("interstitial", "home", new AdLoadListener() {
            @Override
            public void onSuccess(AdLoader.Response.Data data) {
                loaded.set(data);
            }

            @Override
            public void onError(String code) {
            }
        });
        // The load result is posted to the main looper, so nothing is available until it has been
        // idled.
        assertFalse(controller.isAdAvailable("home"));
        idle();
        // The loaded data carries the placement key passed to loadAd.
        assertEquals("home", loaded.get().getKey());
        assertTrue(controller.isAdAvailable("home"));
        assertNotNull(AdClientFactory.createDefault(activity));
        assertTrue(AdClientFactory.getAgent() instanceof IronSourceAgent);
    }
}
