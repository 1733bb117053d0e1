package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread callback for a finished UpdateTask write. Does nothing without a listener.
 */
public class UpdateSuccessNotifier implements Runnable {
    public final UpdateTask task;

    public UpdateSuccessNotifier(UpdateTask task) {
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
