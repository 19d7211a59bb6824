// Stand-in for the AdinCube SDK's wrapper of an unexpected throwable.
package unnamed;

public class UnexpectedSdkException extends SdkException {
    public UnexpectedSdkException(Throwable cause) {
        super("Unexpected error: " + cause, SdkLog.LogLevel.ERROR, cause);
    }
}
