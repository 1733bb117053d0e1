package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Success callback for ClearTask, run on the main handler. It is skipped when no listener was
 * given.
 */
public class ClearSuccessNotifier implements Runnable {
    public final ClearTask task;

    public ClearSuccessNotifier(ClearTask task) {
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
