/*
 * Hands each message's payload to a callback on the thread of the given Looper. handleMessage
 * turns msg.obj into text and passes it, with the tag fixed at construction, to onSuccess.
 */
package aio.translate.translateaio.core.network.glose_processor;

import aio.translate.translateaio.core.network.factory.ICallBack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GlosbeHandler extends Handler {
    private String sourceTag;
    private ICallBack iCallBack;

    public GlosbeHandler(Looper looper, String sourceTag, ICallBack iCallBack) {
        super(looper);
        this.sourceTag = sourceTag;
        this.iCallBack = iCallBack;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no callback the message is dropped without effect.
        if (iCallBack != null) {
            iCallBack.onSuccess(msg.obj.toString(), sourceTag);
        }
    }
}
