/*
 * Process-wide singleton that owns one started HandlerThread and runs posted tasks on it one at a
 * time, in posting order. The PostingThread object itself only holds that thread and is not
 * started here.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/*
Special thread implementation that creates static thread to make sure callbacks are
posted from the same thread.
 */
public class PostingThread extends Thread {
    private LooperThread handlerThread;
    private static PostingThread instance;

    private PostingThread() {
        handlerThread = new LooperThread(getClass().getSimpleName());
        handlerThread.start();
        handlerThread.createHandler();  // handler bound to the looper thread
    }

    public static synchronized PostingThread getInstance() {
        if (instance == null) {
            instance = new PostingThread();
        }
        return instance;
    }

    /**
     * A task is dropped when no handler exists; the constructor shown creates one before
     * getInstance returns.
     */
    public synchronized void post(Runnable runnable) {
        if (handlerThread == null) {
            return;
        }
        Handler handler = handlerThread.getHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    class LooperThread extends HandlerThread {

        private Handler mHandler;

        /**
         * The exception handler is installed before start, so it covers the looper's whole run.
         */
        LooperThread(String name) {
            super(name);
            this.setUncaughtExceptionHandler(new ThreadExceptionHandler());
        }

        void createHandler() {
            mHandler = new Handler(getLooper());
        }

        Handler getHandler() {
            return mHandler;
        }
    }
}
