// Stand-in for the AdinCube SDK's holder of the current activity (held weakly).
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHolder() {
    }

    public static synchronized void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static synchronized Activity getActivity() {
        return current.get();
    }
}
