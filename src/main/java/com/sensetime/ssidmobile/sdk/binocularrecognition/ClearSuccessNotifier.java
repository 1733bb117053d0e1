package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Success callback for DbInitTask, run on the main handler. It is skipped when no listener was
 * given.
 */
public class OperationSuccessTask implements Runnable {
    public final DbInitTask task;

    public OperationSuccessTask(DbInitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        OnFeatureDBResultListener listener = task.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
