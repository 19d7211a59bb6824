/*
 * Drives DialogConsentForm as an AlertDialog under Robolectric and checks which consent it stores
 * and which listener events fire. The listener adds each callback to events as a short string, so
 * a whole sequence is compared at once. showForm calls load before show; the last test calls show
 * without load and expects an error report instead of an opened form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.epomapps.android.consent.ConsentForm;
import com.epomapps.android.consent.ConsentFormListener;
import com.epomapps.android.consent.model.ConsentStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogConsentFormTest {
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The close record holds the status and the ad-free flag, for example "closed PERSONALIZED
     * false".
     */
    private final ConsentFormListener listener = new ConsentFormListener() {
        @Override public void onConsentFormLoaded() {
            events.add("loaded");
        }

        @Override public void onConsentFormError(String errorDescription) {
            events.add("error: " + errorDescription);
        }

        @Override public void onConsentFormOpened() {
            events.add("opened");
        }

        @Override public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
            events.add("closed " + consentStatus + " " + userPrefersAdFree);
        }
    };

    private AlertDialog showForm() {
        // withLaterRepeatingByDay(1) sets the interval used by the "later" path, which the second
        // test reads back in milliseconds.
        ConsentForm form = DialogConsentForm.createBuilder(activity)
            .withListener(listener).withLaterRepeatingByDay(1).build();
        form.load();
        form.show();
        // Runs queued work so the dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void acceptStoresPersonalizedConsentForTheAds() {
        // Before any choice, the stored state does not grant personalized consent.
        assertFalse(ConsentHelper.isPersonalizedConsentGranted(activity));

        // The positive button accepts; the negative button, used in the next test, is "later".
        showForm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ConsentHelper.isPersonalizedConsentGranted(activity));
        assertTrue(ConsentHelper.canUsePersonalizedAds(activity));
        assertEquals("[loaded, opened, closed PERSONALIZED false]", events.toString());
    }

    @Test
    public void laterStoresNonPersonalizedConsentAndTheRepeatInterval() {
        showForm().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ConsentHelper.canUsePersonalizedAds(activity));
        assertEquals("[loaded, opened, closed NON_PERSONALIZED false]", events.toString());
        // Reads the stored preference directly; the 0 default would mean it was never written.
        long interval = activity.getSharedPreferences("ConsentManagerStoragePreferences", Context.MODE_PRIVATE)
            .getLong("data_repeating_interval_for_consent_form", 0);
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, the one day set by withLaterRepeatingByDay(1).
        assertEquals(24L * 60 * 60 * 1000, interval);
        // Right after the choice the repeat is not yet due.
        assertFalse(ConsentPrefs.isRepeatDue(activity));
    }

    @Test
    public void showBeforeLoadReportsNotReady() {
        // Neither load nor withLaterRepeatingByDay is called here.
        ConsentForm form = DialogConsentForm.createBuilder(activity).withListener(listener).build();
        form.show();

        // The expected text comes from the app's string resource, so the check holds for any
        // wording.
        assertEquals("[error: " + activity.getString(com.alvolor.me.R.string.consent_form_is_not_ready_to_be_displayed) + "]",
            events.toString());
    }
}
