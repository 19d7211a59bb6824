package unnamed;

/**
 * A video ad that can't be played, with the error to report.
 */
public class VideoSessionException extends Exception {
    public final VastError error;

    public VideoSessionException(VastError error, String message) {
        super(message);
        this.error = error;
    }
}
