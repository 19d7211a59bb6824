// Stand-in for the Smaato SDK's interstitial listener (renamed into unnamed as SmaatoInterstitialCallback).
package unnamed;

public interface SmaatoInterstitialCallback extends SmaatoAdHandle.Events {
}
