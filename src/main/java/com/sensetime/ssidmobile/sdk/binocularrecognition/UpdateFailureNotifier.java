package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread callback for a failed InsertTask2 write. Reports code -1 with the exception's
 * localized message; skipped without a listener.
 */
public class FailureNotifier implements Runnable {
    public final Exception error;
    public final InsertTask2 task;

    public FailureNotifier(InsertTask2 task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        OnFeatureDBResultListener listener = this.task.listener;
        if (listener != null) {
            listener.onFailure(-1, this.error.getLocalizedMessage());
        }
    }
}
