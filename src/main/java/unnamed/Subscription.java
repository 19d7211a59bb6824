package unnamed;

/**
 * A data source a fragment is bound to; unsubscribe stops it.
 */
public interface Subscription {
    void unsubscribe();
}
