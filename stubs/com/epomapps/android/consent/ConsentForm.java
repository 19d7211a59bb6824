/*
 * Stand-in for the Epom consent library's form base (com.epomapps.android.consent.ConsentForm):
 * holds the context, listener and consent state a form works on, and the Builder its subclasses
 * extend. Apps call load() and then show(); subclasses do the work in loadForm and showForm.
 */
package com.epomapps.android.consent;

import android.content.Context;

public abstract class ConsentForm {
    protected final Context context;
    protected final ConsentFormListener listener;
    protected final ConsentFormState consentState;

    protected ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.consentState = new ConsentFormState(builder.context);
    }

    protected abstract void loadForm();

    protected abstract void showForm();

    public final void load() {
        loadForm();
    }

    public final void show() {
        showForm();
    }

    public abstract static class Builder {
        protected final Context context;
        public ConsentFormListener listener;
        /** Milliseconds before a form closed with "later" is due again; 0 when not set. */
        public long repeatInterval;

        protected Builder(Context context) {
            this.context = context;
        }

        public abstract Builder withListener(ConsentFormListener listener);

        public abstract Builder withPayOption();

        public abstract Builder withLaterRepeatingByDay(int days);

        public abstract Builder withLaterRepeatingByHours(int hours);

        public abstract Builder withLaterRepeatingByMilliseconds(long millis);

        public abstract ConsentForm build();
    }
}
