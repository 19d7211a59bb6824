// Stand-in for the AdinCube SDK's main-thread helper: posts work, or runs a call there and waits for its answer.
package unnamed;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import standin.Placeholder;

public final class MainThread {
    private static final long WAIT_SECONDS = 5;

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        Placeholder.post(runnable);
    }

    public static boolean callForBoolean(Callable<Boolean> callable) throws Exception {
        Boolean result = call(callable);
        return result != null && result;
    }

    public static Object callOrDefault(Callable<?> callable, Object defaultValue) {
        try {
            return call(callable);
        } catch (Exception e) {
            SdkLog.error("MainThread.callOrDefault", e);
            return defaultValue;
        }
    }

    private static <T> T call(Callable<T> callable) throws Exception {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return callable.call();
        }
        FutureTask<T> task = new FutureTask<>(callable);
        post(task);
        return task.get(WAIT_SECONDS, TimeUnit.SECONDS);
    }
}
