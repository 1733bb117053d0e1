package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Also reports onSuccess for DbInitTask, the same as OperationSuccessTask. No listener means no
 * callback.
 */
public class OperationDoneTask implements Runnable {
    public final DbInitTask task;

    public OperationDoneTask(DbInitTask task) {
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
