// Stand-in for the StartApp SDK's base ad (com.startapp.android.publish.adsCommon.Ad): the load state and error
// message of an ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public abstract class Ad {

    protected final Context context;
    private boolean ready;
    private String errorMessage;

    protected Ad(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        return ready;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Records a load's outcome: ready, or not with the error given. */
    protected void setLoadResult(String error) {
        ready = error == null;
        errorMessage = error;
    }
}
