package unnamed;

/**
 * Something holding resources that must be given back.
 */
public interface Releasable {
    void release();
}
