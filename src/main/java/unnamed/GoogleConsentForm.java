/*
 * Adapts the com.google.ads.consent ConsentForm to this SDK's ConsentForm API. The constructor
 * attaches a listener to the wrapped builder before building the form. That listener forwards each
 * callback to this SDK's listener and, on close, maps the Google status to the model status and
 * stores it in consentState. loadForm loads the wrapped form at once if the consent status is
 * already updated. Otherwise it requests an update and loads from its success callback. showForm
 * only delegates. The builder always enables the personalized and non-personalized options and
 * maps withPayOption to the ad-free option.
 */
package unnamed;

import android.content.Context;

import com.epomapps.android.consent.ConsentForm;
import com.epomapps.android.consent.OnConsentStatusUpdateListener;
import com.epomapps.android.consent.model.LocationStatus;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class is entry point for using a google consent form window.
 * All methods in this class make changes on UI so use it in UI thread.
 */
public class GoogleConsentForm extends ConsentForm {

    private com.google.ads.consent.ConsentForm googleForm;

    private GoogleConsentForm(GoogleConsentFormBuilder builder) {
        super(builder);
        // Attached before googleBuilder.build() at the end of this constructor.
        builder.googleBuilder.withListener(
            new com.google.ads.consent.ConsentFormListener() {
                @Override public void onConsentFormLoaded() {
                    super.onConsentFormLoaded();
                    if (listener != null) {
                        listener.onConsentFormLoaded();
                    }
                }

                @Override public void onConsentFormError(String errorDescription) {
                    super.onConsentFormError(errorDescription);
                    ConsentLog.logDebug("ExampleConsentSDK",
                        "onConsentFormError: " + errorDescription);
                    if (listener != null) {
                        listener.onConsentFormError(errorDescription);
                    }
                }

                @Override public void onConsentFormOpened() {
                    super.onConsentFormOpened();
                    if (listener != null) {
                        listener.onConsentFormOpened();
                    }
                }

                @Override public void onConsentFormClosed(ConsentStatus consentStatus,
                    Boolean userPrefersAdFree) {
                    super.onConsentFormClosed(consentStatus, userPrefersAdFree);
                    com.epomapps.android.consent.model.ConsentStatus consentStatusModule;
                    // Any Google status other than PERSONALIZED or NON_PERSONALIZED becomes the
                    // model's UNKNOWN.
                    switch (consentStatus) {
                        case PERSONALIZED:
                            consentStatusModule =
                                com.epomapps.android.consent.model.ConsentStatus.PERSONALIZED;
                            break;
                        case NON_PERSONALIZED:
                            consentStatusModule =
                                com.epomapps.android.consent.model.ConsentStatus.NON_PERSONALIZED;
                            break;
                        default:
                            consentStatusModule =
                                com.epomapps.android.consent.model.ConsentStatus.UNKNOWN;
                            break;
                    }

                    // consentState is updated before the listener runs, so a listener reading
                    // consentState sees the new value.
                    consentState.setConsentStatus(consentStatusModule);

                    if (listener != null) {
                        // userPrefersAdFree is passed through unchanged from the Google callback.
                        listener.onConsentFormClosed(consentStatusModule, userPrefersAdFree);
                    }
                }
            });

        googleForm = builder.googleBuilder.build();
    }

    @Override public void loadForm() {
        if (consentState.isConsentStatusUpdated()) {
            googleForm.load();
        } else {
            // load runs only after a successful status update; on failure the listener just
            // receives the error text.
            consentState.requestConsentStatusUpdate(new OnConsentStatusUpdateListener() {
                @Override
                public void onConsentStateUpdated(com.epomapps.android.consent.model.ConsentStatus consentStatus,
                    LocationStatus locationStatus) {
                    googleForm.load();
                }

                @Override public void onFailed(String errorDescription) {
                    ConsentLog.logDebug("ExampleConsentSDK",
                        "onConsentFormError: " + errorDescription);
                    if (listener != null) {
                        listener.onConsentFormError(errorDescription);
                    }
                }
            });
        }
    }

    @Override public void showForm() {
        // No load-state check here; behaviour before loading depends on the wrapped form.
        googleForm.show();
    }

    public static ConsentForm.Builder createBuilder(Context context) {
        return new GoogleConsentFormBuilder(context);
    }

    static class GoogleConsentFormBuilder extends ConsentForm.Builder {

        private com.google.ads.consent.ConsentForm.Builder googleBuilder;

        private GoogleConsentFormBuilder(Context context) {
            super(context);
            // Stays null if the URL cannot be parsed; the error is logged only when debug mode is
            // on, and null is passed to the Google builder.
            URL paidAppOption = null;
            try {
                paidAppOption = new URL("https://consent.example/privacy-policy");
            } catch (MalformedURLException malformedURLException) {
                ConsentLog.logDebugWithError("ExampleConsentSDK", malformedURLException.getMessage(),
                    malformedURLException);
            }

            googleBuilder =
                new com.google.ads.consent.ConsentForm.Builder(context, paidAppOption);
            // Both ad options are enabled for every form this builder produces.
            googleBuilder.withPersonalizedAdsOption();
            googleBuilder.withNonPersonalizedAdsOption();
        }

        @Override public ConsentForm.Builder withListener(
            com.epomapps.android.consent.ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Same accepted range and arithmetic as DialogConsentForm's builder, using its shared
         * constants; for example, 3 days gives 259,200,000 ms.
         */
        @Override public ConsentForm.Builder withLaterRepeatingByDay(int days) {
            if (days > 0 && days < 365) {
                repeatInterval = days * DialogConsentForm.oneDayMillis;
            }
            return this;
        }

        @Override public ConsentForm.Builder withLaterRepeatingByHours(int hours) {
            if (hours > 0 && hours < 10000) {
                repeatInterval = hours * DialogConsentForm.oneHourMillis;
            }
            return this;
        }

        /**
         * Accepts any positive value except Long.MAX_VALUE; other values leave repeatInterval
         * unchanged.
         */
        @Override public ConsentForm.Builder withLaterRepeatingByMilliseconds(long millis) {
            if (millis > 0 && millis < Long.MAX_VALUE) {
                repeatInterval = millis;
            }
            return this;
        }

        /**
         * The ad-free choice is reported through userPrefersAdFree when the form closes.
         */
        @Override public ConsentForm.Builder withPayOption() {
            googleBuilder.withAdFreeOption();
            return this;
        }

        @Override public ConsentForm build() {
            return new GoogleConsentForm(this);
        }
    }
}
