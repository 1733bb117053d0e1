package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Failure callback for ClearTask. The code is always -1, with the localized message, which may be
 * null.
 */
public class ClearFailureNotifier implements Runnable {
    public final ClearTask task;
    public final Exception exception;

    public ClearFailureNotifier(ClearTask task, Exception exception) {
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
