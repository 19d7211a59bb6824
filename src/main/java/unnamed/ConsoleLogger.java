/*
 * Writes to the Android log, mapping levels 0 to 3 onto verbose, info, warning and error, with the
 * category's string form as tag; any other level prints nothing.
 */
package unnamed;

import android.util.Log;

public class ConsoleLogger extends Logger {

    public static final String NAME = "console";

    private ConsoleLogger() {
        super(NAME);
    }

    public ConsoleLogger(int level) {
        super(NAME, level);
    }

    @Override
    public void log(LogCategory tag, String message, int level) {
        switch (level) {
            case 0:
                Log.v("" + tag, message);
                break;
            case 1:
                Log.i("" + tag, message);
                break;
            case 2:
                Log.w("" + tag, message);
                break;
            case 3:
                Log.e("" + tag, message);
                break;
        }
    }

    /**
     * Appends the stack trace to the message and always logs at level 3, the error level.
     */
    @Override
    public void logWithStackTrace(LogCategory tag, String message, Throwable t) {
        log(tag, message + ":stacktrace[" + Log.getStackTraceString(t) + "]", 3);
    }
}
