package unnamed;

import android.content.Context;

/**
 * The context the SDK was last given; using it before any is known is an error.
 */
public final class ContextValidator {
    private ContextValidator() {
    }

    public static Context getContext() {
        Context context = ContextRegistry.get();
        if (context == null) {
            throw new IllegalStateException("No context registered yet");
        }
        return context;
    }
}
