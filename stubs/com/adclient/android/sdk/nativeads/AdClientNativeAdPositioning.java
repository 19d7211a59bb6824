// Stand-in for the AdClient SDK's native ad positioning (com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning):
// where in a stream of content native ads go. It has only what the app calls: the positioning type and clone.
package com.adclient.android.sdk.nativeads;

public final class AdClientNativeAdPositioning {

    private AdClientNativeAdPositioning() {
    }

    public static class ClientPositioning {
    }

    /** A copy; the positioning carries nothing here. */
    public static ClientPositioning clone(ClientPositioning positioning) {
        return new ClientPositioning();
    }
}
