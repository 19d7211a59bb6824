package unnamed;

/**
 * Forwards an activity's resume, pause and destroy to the banners GoogleBannerAd placed in it. Each
 * activity calls these right after the matching super call.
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
