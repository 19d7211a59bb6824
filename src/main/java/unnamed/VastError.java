package unnamed;

/**
 * Video ad errors with the codes the tracking URLs are told ([ERRORCODE]).
 */
public enum VastError {
    FILE_NOT_FOUND(401),
    UNSUPPORTED_MEDIA(403),
    PROBLEM_DISPLAYING_MEDIA_FILE(405);

    public final int code;

    VastError(int code) {
        this.code = code;
    }
}
