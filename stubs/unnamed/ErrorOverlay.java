// Stand-in for the AdinCube SDK's on-screen error overlay: logs the error and keeps the last one shown.
package unnamed;

public final class ErrorOverlay {
    private static ErrorOverlay instance;
    private SdkException lastShown;

    public static synchronized ErrorOverlay getInstance() {
        if (instance == null) {
            instance = new ErrorOverlay();
        }
        return instance;
    }

    public synchronized void show(SdkException error) {
        lastShown = error;
        SdkLog.log(SdkLog.LogLevel.ERROR, "Overlay: " + error.getMessage());
    }
}
