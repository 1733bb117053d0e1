package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Failure callback for DeleteTask on the main handler. The code is always -1, and the message may
 * be null.
 */
public class DeleteFailureTask implements Runnable {
    public final DeleteTask task;
    public final Exception exception;

    public DeleteFailureTask(DeleteTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        OnFeatureDBResultListener listener = task.listener;
        if (listener != null) {
            listener.onFailure(-1, exception.getLocalizedMessage());
        }
    }
}
