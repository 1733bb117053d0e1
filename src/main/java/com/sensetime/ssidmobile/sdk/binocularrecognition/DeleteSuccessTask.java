package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread success callback for DeleteTask. Nothing happens when DeleteTask was given no
 * listener.
 */
public class DeleteSuccessTask implements Runnable {
    public final DeleteTask task;

    public DeleteSuccessTask(DeleteTask task) {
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
