package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread callback for a finished InsertTask2 write. Does nothing without a listener.
 */
public class SuccessNotifier implements Runnable {
    public final InsertTask2 task;

    public SuccessNotifier(InsertTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        OnFeatureDBResultListener listener = this.task.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
