package unnamed;

/**
 * Told whether an ad request loaded.
 */
public interface AdLoadCallback {
    void onLoaded();

    void onError(AdLoadError error);
}
