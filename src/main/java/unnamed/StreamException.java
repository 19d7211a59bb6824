package unnamed;

/**
 * Failure of a StreamSource operation.
 */
public class StreamException extends Exception {
}
