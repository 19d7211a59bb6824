/*
 * Builds an AlertDialog that asks the user to accept the app's data terms and drives it through
 * the ConsentForm base, which supplies context, listener and consentState. loadForm first checks
 * consentState to decide whether a form is needed. It then creates the dialog once, moving state
 * from NOT_READY through LOADING to LOADED, and showForm shows it only in LOADED. Each button
 * records a consent status in consentState and reports onConsentFormClosed. "Later" also stores a
 * repeat timer through ConsentPrefs. DialogBuilder collects the pay option and repeat interval
 * before build.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.epomapps.android.consent.ConsentForm;
import com.epomapps.android.consent.ConsentFormListener;
import com.epomapps.android.consent.R;
import com.epomapps.android.consent.model.ConsentStatus;
import com.epomapps.android.consent.model.LocationStatus;

/**
 * This class is entry point for using a consent dialog window.
 * All methods in this class make changes on UI so use it in UI thread.
 */
public class DialogConsentForm extends ConsentForm {

    /**
     * When true a neutral pay button is added; it reports the current status with true as the
     * second argument and does not change the status.
     */
    private boolean showPayOption;

    /**
     * LOADING is set only around the synchronous createDialog call in loadForm.
     */
    enum DialogState {
        NOT_READY,
        LOADING,
        LOADED
    }

    private Dialog dialog;
    /**
     * Set back to NOT_READY whenever loadForm finds that no form is needed.
     */
    private DialogState state = DialogState.NOT_READY;

    /**
     * Period to repeating showing the DialogConsentForm if user chose "later".
     */
    private long repeatIntervalMillis;

    /**
     * repeatInterval is read from the base builder; ConsentPrefs.scheduleRepeat ignores values of
     * zero or less.
     */
    private DialogConsentForm(DialogBuilder builder) {
        super(builder);
        showPayOption = builder.payOption;
        repeatIntervalMillis = builder.repeatInterval;
    }

    /**
     * Create dialog to show.
     *
     * @return the dialog
     */
    private Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_privacy_statement);

        String appName = getAppName(context);
        String message =
            "Accept <b>" + appName + "</b>  Terms of how your data may be collected, used and disclosed by application. <a href='https://consent.example/privacy-policy'>Learn more.</a>";
        // API 24 and above use the flag overload of Html.fromHtml; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            builder.setMessage(Html.fromHtml(message));
        }

        builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Stores the current time and the interval. For example, with two days
                // (172,800,000 ms), ConsentPrefs.isRepeatDue becomes true once more than that has
                // elapsed.
                ConsentPrefs.scheduleRepeat(context, repeatIntervalMillis);

                // "Later" records NON_PERSONALIZED, while "accept" records PERSONALIZED; both pass
                // false as the second listener argument.
                ConsentStatus status = ConsentStatus.NON_PERSONALIZED;
                consentState.setConsentStatus(status);
                if (listener != null) {
                    listener.onConsentFormClosed(status, false);
                }

                dialogInterface.cancel();
            }
        });

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ConsentStatus status = ConsentStatus.PERSONALIZED;
                consentState.setConsentStatus(status);
                if (listener != null) {
                    listener.onConsentFormClosed(status, false);
                }

                dialogInterface.cancel();
            }
        });
        if (showPayOption) {
            builder.setNeutralButton(R.string.pay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (listener != null) {
                        listener.onConsentFormClosed(consentState.getConsentStatus(), true);
                    }

                    dialogInterface.cancel();
                }
            });
        }

        Dialog alertDialog = builder.create();
        // Runs on each show: it makes the message link tappable, bolds the positive button, then
        // notifies the listener that the form opened.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (dialog instanceof AlertDialog) {
                    AlertDialog alertDialog = (AlertDialog) dialog;
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        // LinkMovementMethod is what lets the anchor in the HTML message respond
                        // to taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    if (alertDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                        alertDialog.getButton(
                            DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    }

                    if (alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
                        alertDialog.getButton(
                            DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }

                    // The neutral button exists only when showPayOption is true, hence the null
                    // check.
                    if (alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null) {
                        alertDialog.getButton(
                            DialogInterface.BUTTON_NEUTRAL).setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    }
                }
                if (listener != null) {
                    listener.onConsentFormOpened();
                }
            }
        });
        // With back-press and outside-touch cancelling off, only the buttons close the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Get the application name.
     *
     * @param context context of the application that owns this interest
     * @return application name
     */
    private static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A labelRes of 0 means the label is not a resource, so nonLocalizedLabel is used instead.
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() :
            context.getString(stringId);
    }

    @Override protected void loadForm() {
        // In the EEA a form is needed if ads are used or consent is required. Outside it, consent
        // must be required and non-EEA data collection consent must be required too. For example,
        // outside the EEA with consent required but the second check false, the else branch
        // reports an error.
        if (consentState.getLocationStatus() == LocationStatus.IN_EEA
            && (consentState.isUseAds() || consentState.isConsentRequired())
            || (consentState.getLocationStatus() != LocationStatus.IN_EEA
            && consentState.isConsentRequired()
            && consentState.isDataCollectionRequiredConsentInNotEEA())) {
            if (state == DialogState.LOADING) {
                ConsentLog.logDebug("ExampleConsentSDK",
                    "onConsentFormError: Cannot simultaneously load multiple consent forms.");
                if (listener != null) {
                    listener.onConsentFormError(
                        context.getString(R.string.cannot_load_multiple_consent_forms));
                }
            } else if (state == DialogState.LOADED) {
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            } else {
                state = DialogState.LOADING;
                dialog = createDialog();
                state = DialogState.LOADED;
                if (listener != null) {
                    listener.onConsentFormLoaded();
                }
            }
        } else {
            // Every rejected case reports the "not in EEA" message, including an in-EEA user whose
            // ad and consent checks both fail.
            state = DialogState.NOT_READY;
            ConsentLog.logDebug("ExampleConsentSDK", "onConsentFormError: Not in EEA region.");
            if (listener != null) {
                listener.onConsentFormError(context.getString(R.string.not_in_eea_region));
            }
        }
    }

    @Override protected void showForm() {
        if (state != DialogState.LOADED) {
            ConsentLog.logDebug("ExampleConsentSDK",
                "onConsentFormError: Consent form is not ready to be displayed.");
            if (listener != null) {
                listener.onConsentFormError(
                    context.getString(R.string.consent_form_is_not_ready_to_be_displayed));
            }
        } else if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Re-checks isShowing after show() to detect a dialog that did not appear.
            if (!dialog.isShowing()) {
                ConsentLog.logDebug("ExampleConsentSDK",
                    "onConsentFormError: Consent form is not ready to be displayed.");
                if (listener != null) {
                    listener.onConsentFormError(
                        context.getString(R.string.consent_form_could_not_be_displayed));
                }
            }
        } else {
            // Reached when the dialog is null or already showing.
            ConsentLog.logDebug("ExampleConsentSDK",
                "onConsentFormError: Consent form is not ready to be displayed.");
            if (listener != null) {
                listener.onConsentFormError(
                    context.getString(R.string.consent_form_could_not_be_displayed));
            }
        }
    }

    public static ConsentForm.Builder createBuilder(Context context) {
        return new DialogBuilder(context);
    }

    static class DialogBuilder extends ConsentForm.Builder {

        private boolean payOption = false;

        private DialogBuilder(Context context) {
            super(context);
        }

        @Override public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        @Override public Builder withPayOption() {
            payOption = true;
            return this;
        }

        /**
         * Accepts 1 to 364 days; for example, 7 gives 604,800,000 ms. Out-of-range values leave
         * repeatInterval unchanged.
         */
        @Override public Builder withLaterRepeatingByDay(int days) {
            if (days > 0 && days < 365) {
                repeatInterval = days * oneDayMillis;
            }
            return this;
        }

        @Override public Builder withLaterRepeatingByHours(int hours) {
            // Accepts 1 to 9999 hours; for example, 24 gives 86,400,000 ms.
            if (hours > 0 && hours < 10000) {
                repeatInterval = hours * oneHourMillis;
            }
            return this;
        }

        @Override public Builder withLaterRepeatingByMilliseconds(long millis) {
            // Accepts any positive value except Long.MAX_VALUE.
            if (millis > 0 && millis < Long.MAX_VALUE) {
                repeatInterval = millis;
            }
            return this;
        }

        @Override public ConsentForm build() {
            return new DialogConsentForm(this);
        }
    }

    /**
     * The int product 86,400,000 fits in an int before widening; GoogleConsentForm's builder also
     * uses these non-final fields.
     */
    static long oneDayMillis = 1000 * 60 * 60 * 24;
    static long oneHourMillis = 1000 * 60 * 60;
}
