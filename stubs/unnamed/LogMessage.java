// Stand-in for the Smaato SDK's log entry (renamed into unnamed as LogMessage): tag, text, level and category.
package unnamed;

public class LogMessage {

    final String tag;
    final String message;
    final int level;
    final DebugCategory category;

    public LogMessage(String tag, String message, int level, DebugCategory category) {
        this.tag = tag;
        this.message = message;
        this.level = level;
        this.category = category;
    }
}
