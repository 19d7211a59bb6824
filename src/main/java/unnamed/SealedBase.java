/*
 * Abstract base that subclasses can reach only through its byte constructor, which ignores the
 * byte.
 */
package unnamed;

public abstract class SealedBase {
    private SealedBase() {
    }

    public SealedBase(byte marker) {
        this();
    }
}
