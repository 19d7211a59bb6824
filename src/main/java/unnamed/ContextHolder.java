package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the application and follows the activity on screen, for the ad units that need a context.
 */
public final class ContextHolder {
    private static Application application;
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static WeakReference<Activity> lifecycle = new WeakReference<>(null);

    private ContextHolder() {
    }

    /** Starts following the app's activities. */
    public static synchronized void init(Application app) {
        if (application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                current = new WeakReference<>(activity);
                lifecycle = current;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                lifecycle = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current.get() == activity) current = new WeakReference<>(null);
                lifecycle = new WeakReference<>(activity);
            }
        });
    }

    /** The activity last created or resumed that is not destroyed, or null. */
    public static Activity getActivity() {
        return current.get();
    }

    /** The activity whose resume, pause or destroy ran last. */
    public static Activity getLifecycleActivity() {
        return lifecycle.get();
    }

    /** The context ad SDK objects are built with: the current activity, else the application. */
    public static Context getContext() {
        Activity activity = current.get();
        return activity != null ? activity : application;
    }
}
