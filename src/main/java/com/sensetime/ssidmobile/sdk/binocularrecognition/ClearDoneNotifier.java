package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Also reports onSuccess for ClearTask, the same as ClearSuccessNotifier. No listener means no
 * callback.
 */
public class ClearDoneNotifier implements Runnable {
    public final ClearTask task;

    public ClearDoneNotifier(ClearTask task) {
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
