package unnamed;

/**
 * One AdinCube ad request: the kind of ad asked for and the network asked.
 */
public class AdRequest {
    public final AdinCubeAdType adType;
    public final String network;

    public AdRequest(AdinCubeAdType adType, String network) {
        this.adType = adType;
        this.network = network;
    }
}
