package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Main-thread success callback for InsertTask. Nothing happens when InsertTask was given no
 * listener.
 */
public class InsertSuccessTask implements Runnable {
    public final InsertTask insertTask;

    public InsertSuccessTask(InsertTask insertTask) {
        this.insertTask = insertTask;
    }

    @Override
    public void run() {
        OnFeatureDBResultListener listener = insertTask.listener;
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
