// Stand-in for the Smaato SDK's guarded block (com.smaato.soma.CrashReportTemplate): execute() runs process() and,
// should it throw, logs the error and gives null instead of letting it reach the app.
package com.smaato.soma;

import android.util.Log;

public abstract class CrashReportTemplate<T> {

    public abstract T process() throws Exception;

    public T execute() {
        try {
            return process();
        } catch (Exception e) {
            Log.w("SOMA", "Caught " + e, e);
            return null;
        }
    }
}
