// Stand-in for the AdinCube SDK's base exception: a message printed to the log at a level.
package unnamed;

public class SdkException extends Exception {
    private final SdkLog.LogLevel logLevel;

    public SdkException(String message) {
        this(message, SdkLog.LogLevel.ERROR, null);
    }

    public SdkException(String message, SdkLog.LogLevel logLevel, Throwable cause) {
        super(message, cause);
        this.logLevel = logLevel;
    }

    public SdkLog.LogLevel getLogLevel() {
        return logLevel;
    }

    public void print() {
        printAtLevel(logLevel);
    }

    public void printAtLevel(SdkLog.LogLevel level) {
        SdkLog.log(level, getMessage());
    }
}
