/*
 * RuntimeException subclass with a no-message and a message constructor.
 */
package unnamed;

public final class PresageRuntimeException extends RuntimeException {
	
	public PresageRuntimeException() {
    }

    public PresageRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
