// Stand-in for the AdinCube SDK's on-screen error overlay: logs the error.
package unnamed;

public final class ErrorOverlay {
    private static ErrorOverlay instance;

    public static synchronized ErrorOverlay getInstance() {
        if (instance == null) {
            instance = new ErrorOverlay();
        }
        return instance;
    }

    public void show(SdkException error) {
        SdkLog.log(SdkLog.LogLevel.ERROR, "Overlay: " + error.getMessage());
    }
}
