/*
 * Runs queued commands one at a time on a dedicated background thread. enqueue adds a command to a
 * concurrent queue and posts a runner unless one is already pending. The runner executes a single
 * command, clears the pending flag, and reposts itself while commands remain. The released flag,
 * set by quitThread, makes later enqueue calls and runner passes do nothing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.adclient.android.sdk.util.AdClientLog;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageDispatcher {

    private final static String TAG = "pr";

    private final Queue<MessageCommand> messageQueue = new ConcurrentLinkedQueue<>();

    private HandlerThread handlerThread;

    private Handler handler;

    /**
     * Once true, this flag is never reset, so the dispatcher cannot be reused after quitThread.
     */
    private AtomicBoolean released = new AtomicBoolean(false);

    /**
     * True while a runner is posted but has not finished; it is checked to avoid posting a second
     * runner.
     */
    private AtomicBoolean scheduled = new AtomicBoolean(false);

    private MessageCommand currentMessage;

    private Runnable messageRunner = new Runnable() {
        @Override
        public void run() {
            if (released.get()) {
                return;
            }

            currentMessage = messageQueue.poll();
            if (currentMessage != null) {
                AdClientLog.d("AdClientSDK", "{MessagesHandlerThread} run msg: " +
                        currentMessage.getClass().getSimpleName());
                currentMessage.execute();
            }

            // Cleared before the size check so that scheduleProcessing can post again; otherwise
            // commands left in the queue would never run.
            scheduled.set(false);
            if (messageQueue.size() > 0) {
                scheduleProcessing();
            }
        }
    };

    public MessageDispatcher() {
        handlerThread = new HandlerThread("MessagesHandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void scheduleProcessing() {
        if (scheduled.get()) {
            return;
        }
        scheduled.set(true);
        handler.post(messageRunner);
    }

    public void enqueue(MessageCommand command) {
        if (released.get() || command == null) {
            return;
        }
        AdClientLog.d("AdClientSDK", "{MessagesHandlerThread} add msg: " + command.getClass().getSimpleName());
        messageQueue.add(command);
        scheduleProcessing();
    }

    public void clearMessages() {
        // Removes pending handler messages with code 0, clears the pending flag and drops queued
        // commands. A command that is already running is not stopped by this method.
        handler.removeMessages(0);
        scheduled.set(false);
        messageQueue.clear();
    }

    public void quitThread() {
        clearMessages();

        handlerThread.quit();
        if (Build.VERSION.SDK_INT >= 18) {
            handlerThread.quitSafely();
        } else {
            handlerThread.quit();
        }
        handlerThread.interrupt();
        handlerThread = null;
        released.set(true);
    }

    public boolean isReleased() {
        return released.get();
    }
}
