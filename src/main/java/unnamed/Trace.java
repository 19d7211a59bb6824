package unnamed;

/**
 * Tracing helpers. Tracing is disabled, so every call does nothing.
 */
public final class Trace {

    // Section names longer than this are truncated
    private static final int MAX_NAME_LENGTH = 127;
    /**
     * Fixed to false, and every public method has an empty body.
     */
    private static final boolean DEBUG_ENABLED = false;

    private static String truncateName(String tag) {
        if (tag.length() > MAX_NAME_LENGTH) {
            return tag.substring(0, MAX_NAME_LENGTH - 1);
        }
        return tag;
    }

    /**
     * Does nothing. Callers can keep begin and end calls paired at no cost.
     */
    public static void beginSection(String tag) {
    }

    public static void endSection() {
    }

    public static void logMessage(String tag, Object message) {
    }

    public static void logPair(String tag, Object message1, Object message2) {
    }

    public static void logTriple(String tag, Object message1, Object message2, Object message3) {
    }

    private Trace() {
    }
}
