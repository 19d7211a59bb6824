/*
 * Base for log outputs: holds a name and a fixed minimum level, and leaves plain and stack-trace
 * logging to subclasses.
 */
package unnamed;

/**
 * A log output with a name and a lowest level it takes (0 verbose to 3 error).
 */
public abstract class Logger {
    public enum LogCategory {
        API,
        ADAPTER_API,
        CALLBACK,
        ADAPTER_CALLBACK,
        NETWORK,
        INTERNAL,
        NATIVE,
        EVENT
    }

    private final String name;
    /**
     * There is no setter, so the level fixed by the constructor never changes.
     */
    private int debugLevel;

    public Logger(String name) {
        // Level 0 is the lowest, so a logger built this way accepts messages at every level.
        this(name, 0);
    }

    public Logger(String name, int debugLevel) {
        this.name = name;
        this.debugLevel = debugLevel;
    }

    public String getName() {
        return name;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public abstract void log(LogCategory tag, String message, int level);

    public abstract void logWithStackTrace(LogCategory tag, String message, Throwable t);
}
