// Stand-in for the ironSource SDK's internal offerwall listener, set through InternalOfferwallApi.
package unnamed;

public interface InternalOfferwallListener extends OfferwallListener {
}
