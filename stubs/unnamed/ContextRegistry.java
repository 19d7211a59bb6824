// Stand-in for the AdinCube SDK's record of the application context it was last given.
package unnamed;

import android.content.Context;

public final class ContextRegistry {
    private static Context context;

    private ContextRegistry() {
    }

    public static synchronized void register(Context given) {
        if (given != null) {
            context = given.getApplicationContext() != null ? given.getApplicationContext() : given;
        }
    }

    public static synchronized Context get() {
        return context;
    }
}
