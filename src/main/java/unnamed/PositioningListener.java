package unnamed;

import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning;

/**
 * Receives the positioning a PositioningCallback loaded.
 */
public interface PositioningListener {

    void onPositioningLoaded(AdClientNativeAdPositioning.ClientPositioning positioning);
}
