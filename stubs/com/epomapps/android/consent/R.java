/*
 * Stand-in for the resources of the Epom consent library (com.epomapps.android.consent): the
 * strings its forms name, pointing at the app's own copies in res/values/strings_consent.xml.
 */
package com.epomapps.android.consent;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_privacy_statement = com.alvolor.me.R.string.consent_app_privacy_statement;
        public static final int later = com.alvolor.me.R.string.consent_later;
        public static final int accept = com.alvolor.me.R.string.consent_accept;
        public static final int pay = com.alvolor.me.R.string.consent_pay;
        public static final int cannot_load_multiple_consent_forms =
            com.alvolor.me.R.string.consent_cannot_load_multiple_consent_forms;
        public static final int not_in_eea_region = com.alvolor.me.R.string.consent_not_in_eea_region;
        public static final int consent_form_is_not_ready_to_be_displayed =
            com.alvolor.me.R.string.consent_form_is_not_ready_to_be_displayed;
        public static final int consent_form_could_not_be_displayed =
            com.alvolor.me.R.string.consent_form_could_not_be_displayed;

        private string() {
        }
    }
}
