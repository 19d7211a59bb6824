// Stand-in for the AdinCube SDK's watch on the device configuration (orientation and locale) between calls.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

public final class ConfigurationWatcher {
    private static String seen;
    private static String current;

    private ConfigurationWatcher() {
    }

    public static synchronized void update(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        current = configuration.orientation + "/" + configuration.getLocales().toLanguageTags();
        if (seen == null) {
            seen = current;
        }
    }

    public static synchronized boolean hasChanged() {
        return current != null && !current.equals(seen);
    }

    public static synchronized void reset() {
        seen = current;
    }
}
