/*
 * Holds one shared instance; its static logException only rejects a null argument.
 */
package unnamed;

public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {
    }

    public static void logException(Throwable t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
    }
}
