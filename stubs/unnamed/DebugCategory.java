// Stand-in for the Smaato SDK's log category (renamed into unnamed as DebugCategory), with its android.util.Log level.
package unnamed;

import android.util.Log;

public enum DebugCategory {
    DEBUG(Log.DEBUG);

    final int priority;

    DebugCategory(int priority) {
        this.priority = priority;
    }
}
