// Stand-in for the AdClient SDK's native ad positioning (com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning):
// where in a stream of content native ads go: fixed positions and a repeating interval.
package com.adclient.android.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public final class AdClientNativeAdPositioning {

    private AdClientNativeAdPositioning() {
    }

    public static class ClientPositioning {

        private final List<Integer> fixedPositions = new ArrayList<>();
        private int repeatingInterval;

        public ClientPositioning addFixedPosition(int position) {
            if (!fixedPositions.contains(position)) {
                fixedPositions.add(position);
            }
            return this;
        }

        public ClientPositioning enableRepeatingPositions(int interval) {
            repeatingInterval = interval;
            return this;
        }

        public List<Integer> getFixedPositions() {
            return fixedPositions;
        }

        public int getRepeatingInterval() {
            return repeatingInterval;
        }
    }

    /** A copy that later changes to the original do not reach. */
    public static ClientPositioning clone(ClientPositioning positioning) {
        ClientPositioning copy = new ClientPositioning();
        copy.fixedPositions.addAll(positioning.fixedPositions);
        copy.repeatingInterval = positioning.repeatingInterval;
        return copy;
    }
}
