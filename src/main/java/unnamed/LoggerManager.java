package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each message to every registered logger whose level it reaches. Starts with a console
 * logger taking every level.
 */
public class LoggerManager {
    private static LoggerManager instance;
    private final List<Logger> loggers = new ArrayList<>();

    private LoggerManager() {
        loggers.add(new ConsoleLogger(0));
    }

    public static synchronized LoggerManager getInstance() {
        if (instance == null) {
            instance = new LoggerManager();
        }
        return instance;
    }

    public synchronized void addLogger(Logger logger) {
        loggers.add(logger);
    }

    public synchronized void log(Logger.LogCategory tag, String message, int level) {
        for (Logger logger : loggers) {
            if (level >= logger.getDebugLevel()) {
                logger.log(tag, message, level);
            }
        }
    }
}
