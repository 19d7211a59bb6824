// Stand-in for the AdinCube SDK core: initialised once with a context.
package unnamed;

import android.content.Context;

public final class SdkCore {
    private static SdkCore instance;
    private boolean initialized;

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public synchronized void initialize(Context context) {
        ContextRegistry.register(context);
        if (!initialized) {
            initialized = true;
            SdkLog.log("AdinCube SDK initialized");
        }
    }
}
