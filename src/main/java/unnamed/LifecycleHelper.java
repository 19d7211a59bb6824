package unnamed;

/**
 * Forwards an activity's resume, pause and destroy to the banner GoogleBannerAd placed last.
 */
public final class LifecycleHelper {

    private LifecycleHelper() {
    }

    public static void resume() {
        GoogleBannerAd.resume();
    }

    public static void pause() {
        GoogleBannerAd.pause();
    }

    public static void destroy() {
        GoogleBannerAd.destroy();
    }
}
