package unnamed;

/**
 * A native ad could not be bound to the views it was given.
 */
public class AdViewException extends Exception {
    public AdViewException(String message) {
        super(message);
    }
}
