package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (no real SDK): a request with no targeting.
 */
public class AdRequest {
    /** Error code the stand-in ads report when a test makes them fail. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
