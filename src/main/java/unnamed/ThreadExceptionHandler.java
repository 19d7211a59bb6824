package unnamed;

import android.util.Log;

/**
 * Logs an exception that escapes a background thread instead of letting it end the process.
 */
public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("ThreadExceptionHandler", "Uncaught exception on thread " + thread.getName(), throwable);
    }
}
