// Stand-in for the Smaato SDK's VAST <Extension> entry (renamed into unnamed as VastExtension); VastAd only keeps a
// list of them.
package unnamed;

public class VastExtension {
}
