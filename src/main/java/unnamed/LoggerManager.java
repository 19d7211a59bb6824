package unnamed;

/**
 * Hands each message to the console logger when it reaches the logger's level (every level does).
 */
public class LoggerManager {
    private static LoggerManager instance;
    private final Logger console = new ConsoleLogger(0);

    private LoggerManager() {
    }

    public static synchronized LoggerManager getInstance() {
        if (instance == null) {
            instance = new LoggerManager();
        }
        return instance;
    }

    public synchronized void log(Logger.LogCategory tag, String message, int level) {
        if (level >= console.getDebugLevel()) {
            console.log(tag, message, level);
        }
    }
}
