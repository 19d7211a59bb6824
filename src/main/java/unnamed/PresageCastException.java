/*
 * ClassCastException subclass with a no-message and a message constructor.
 */
package unnamed;

public final class PresageCastException extends ClassCastException {
	
	public PresageCastException() {
    }

    public PresageCastException(String detailMessage) {
        super(detailMessage);
    }
}
