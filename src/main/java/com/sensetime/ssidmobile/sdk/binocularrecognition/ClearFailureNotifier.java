package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Failure callback for DbInitTask. The code is always -1, with the localized message, which may be
 * null.
 */
public class OperationFailureTask implements Runnable {
    public final DbInitTask task;
    public final Exception exception;

    public OperationFailureTask(DbInitTask task, Exception exception) {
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
