// Stand-in for the Smaato SDK's logger (renamed into unnamed as Debugger): writes a LogMessage to android.util.Log.
package unnamed;

import android.util.Log;

public final class Debugger {

    private Debugger() {
    }

    public static void log(LogMessage message) {
        if (message != null) {
            Log.println(message.category.priority, message.tag, message.message);
        }
    }
}
