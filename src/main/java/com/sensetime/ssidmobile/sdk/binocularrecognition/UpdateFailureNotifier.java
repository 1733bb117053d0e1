package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread callback for a failed UpdateTask write. Reports code -1 with the exception's
 * localized message; skipped without a listener.
 */
public class UpdateFailureNotifier implements Runnable {
    public final Exception error;
    public final UpdateTask task;

    public UpdateFailureNotifier(UpdateTask task, Exception error) {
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
