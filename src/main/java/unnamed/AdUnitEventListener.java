package unnamed;

/**
 * Told of the load and of the later events (shown, clicked, closed) of one ad unit's ad.
 */
public interface AdUnitEventListener extends AdUnitLoadListener {
    void onAdUnitEvent(String adUnit, String event);
}
