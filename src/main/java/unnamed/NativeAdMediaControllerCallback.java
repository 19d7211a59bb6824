package unnamed;

/**
 * Video state callback of a native ad, as the ad hands it to its network wrapper.
 */
public interface NativeAdMediaControllerCallback extends VideoStateCallback {
}
