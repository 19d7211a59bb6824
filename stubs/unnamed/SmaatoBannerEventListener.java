// Stand-in for the Smaato SDK's banner load listener (renamed into unnamed as SmaatoBannerEventListener).
package unnamed;

public interface SmaatoBannerEventListener {
    void onReceiveAd(SmaatoBannerView bannerView, SmaatoAdResponse response);
}
