// Stand-in for the Smaato SDK's type of the banner that reports a response (renamed into unnamed as
// SmaatoBannerView); com.smaato.soma.BannerView is one.
package unnamed;

public interface SmaatoBannerView {
}
