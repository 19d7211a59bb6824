/*
 * Single-instance SealedBase subclass reached through INSTANCE.
 */
package unnamed;

public final class UnitMarker extends SealedBase {

    public static final UnitMarker INSTANCE = new UnitMarker();

    private UnitMarker() {
        super((byte) 0);
    }
}
