package aio.translate.translateaio.core.network.glose_processor;

import aio.translate.translateaio.core.network.factory.ICallBack;

import android.os.HandlerThread;

/**
 * Runs the Glosbe scrape off the main thread and hands its result to the callback through a
 * GlosbeHandler on this thread. start() must run before setCallBack.
 */
public class GlosbeHandlerThread extends HandlerThread {
    private final String sourceTag;
    private volatile GlosbeHandler handler;

    public GlosbeHandlerThread(String sourceTag) {
        super("GlosbeHandlerThread");
        this.sourceTag = sourceTag;
    }

    public void setCallBack(ICallBack callBack) {
        handler = new GlosbeHandler(getLooper(), sourceTag, callBack);
    }

    public void executeTask(Runnable task) {
        handler.post(task);
    }

    public void sendResult(String result) {
        handler.obtainMessage(0, result).sendToTarget();
    }
}
