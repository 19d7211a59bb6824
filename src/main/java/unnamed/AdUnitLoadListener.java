package unnamed;

/**
 * Told whether the ad of one ad unit loaded.
 */
public interface AdUnitLoadListener {
    void onAdUnitLoaded(String adUnit, AdLoader.Response.Data data);

    void onAdUnitFailed(String adUnit, String error);
}
