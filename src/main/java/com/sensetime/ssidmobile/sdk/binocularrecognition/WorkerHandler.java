/*
 * Handler on the worker looper that runs each queued HandlerTask with the handler object it holds
 * through a WeakReference. The queue therefore does not keep that object alive, and once the
 * object is collected, tasks receive null.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WorkerHandler<T extends STHandler> extends Handler {
    public WeakReference<T> handlerRef;

    public WorkerHandler(Looper looper, T handler) {
        super(looper);
        this.handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        // Messages whose obj is not a HandlerTask are ignored.
        if (obj instanceof HandlerTask) {
            ((HandlerTask) obj).execute(this.handlerRef.get());
        }
    }
}
