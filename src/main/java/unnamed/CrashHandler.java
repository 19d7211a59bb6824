/*
 * Records an uncaught exception through a CrashFileStore, then forwards the same thread and
 * exception to the handler supplied at construction.
 */
package unnamed;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final Companion companion = new Companion((byte) 0);
    private final CrashFileStore fileStore;
    /**
     * May be null, in which case the crash is only saved and nothing else handles it.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(CrashFileStore crashFileStore, Thread.UncaughtExceptionHandler defaultHandler) {
        Intrinsics.checkParameterIsNotNull(crashFileStore, "crashFileStore");
        this.fileStore = crashFileStore;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        Intrinsics.checkParameterIsNotNull(thread, "thread");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        try {
            // Saving runs before delegation so the record exists before the earlier handler gets
            // control.
            this.fileStore.saveCrash(exception);
        } catch (Exception e) {
            // A failure while saving is logged, and the crash still goes to the default handler.
            CrashLogger.INSTANCE.logException(e);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        }
    }

    /**
     * Has no members; the static companion field only holds one instance of it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
