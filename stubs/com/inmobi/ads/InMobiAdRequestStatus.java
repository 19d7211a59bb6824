package com.inmobi.ads;

/** Stand-in for InMobi's InMobiAdRequestStatus (no real SDK): why a request got no ad. */
public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
