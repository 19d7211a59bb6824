package unnamed;

/**
 * A request for native ads from one network placement.
 */
public class NativeAdRequest extends AdRequest {
    public final String placementId;

    public NativeAdRequest(String network, String placementId) {
        super(AdinCubeAdType.NATIVE, network);
        this.placementId = placementId;
    }
}
