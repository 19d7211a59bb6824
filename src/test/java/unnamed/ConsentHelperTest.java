/*
 * Checks ConsentHelper's two answers against the consent and location status stored through
 * ConsentInformationManager. Inside the EEA only PERSONALIZED consent allows personalized ads.
 * Outside it, UNKNOWN counts as granted, and NON_PERSONALIZED still allows personalized ads but is
 * not reported as granted consent.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.epomapps.android.consent.ConsentInformationManager;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets both statuses on the context's manager instance. Each case sets both, so values from an
     * earlier call are replaced and don't carry over.
     */
    private void given(ConsentStatus consent, LocationStatus location) {
        ConsentInformationManager.getInstance(context).setConsentStatus(consent);
        ConsentInformationManager.getInstance(context).setLocationStatus(location);
    }

    @Test
    public void insideTheEeaOnlyPersonalizedConsentAllowsPersonalizedAds() {
        given(ConsentStatus.UNKNOWN, LocationStatus.IN_EEA);
        assertFalse(ConsentHelper.canUsePersonalizedAds(context));
        assertFalse(ConsentHelper.isPersonalizedConsentGranted(context));

        given(ConsentStatus.PERSONALIZED, LocationStatus.IN_EEA);
        assertTrue(ConsentHelper.canUsePersonalizedAds(context));
        assertTrue(ConsentHelper.isPersonalizedConsentGranted(context));
    }

    @Test
    public void outsideTheEeaUnknownConsentCountsButARefusalStillHolds() {
        given(ConsentStatus.UNKNOWN, LocationStatus.NOT_IN_EEA);
        assertTrue(ConsentHelper.canUsePersonalizedAds(context));
        assertTrue(ConsentHelper.isPersonalizedConsentGranted(context));

        // Here canUsePersonalizedAds stays true while isPersonalizedConsentGranted turns false, so
        // a refusal outside the EEA changes only the second answer.
        given(ConsentStatus.NON_PERSONALIZED, LocationStatus.NOT_IN_EEA);
        assertTrue(ConsentHelper.canUsePersonalizedAds(context));
        assertFalse(ConsentHelper.isPersonalizedConsentGranted(context));
    }
}
