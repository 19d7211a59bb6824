// Stand-in for the Smaato SDK's log entry (renamed into unnamed as LogMessage): tag, text and category; the level
// is dropped.
package unnamed;

public class LogMessage {

    final String tag;
    final String message;
    final DebugCategory category;

    public LogMessage(String tag, String message, int level, DebugCategory category) {
        this.tag = tag;
        this.message = message;
        this.category = category;
    }
}
