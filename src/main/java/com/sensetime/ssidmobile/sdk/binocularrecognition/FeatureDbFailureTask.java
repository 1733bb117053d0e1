/*
 * Failure callback for FeatureInsertTask on mainHandler: the listener gets code -1 and the
 * exception's localized message, which may be null.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class FeatureDbFailureTask implements Runnable {
    public final FeatureInsertTask task;
    public final Exception exception;

    public FeatureDbFailureTask(FeatureInsertTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = task.listener;
        if (listener != null) {
            // The code is always -1, and the exception type is not passed on.
            listener.onFailure(-1, exception.getLocalizedMessage());
        }
    }
}
