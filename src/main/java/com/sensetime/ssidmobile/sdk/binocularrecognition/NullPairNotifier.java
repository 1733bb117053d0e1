/*
 * Main-thread callback that InsertPairTask posts when insertFeature returns -1. The listener
 * receives onResult(null), and nothing happens if the task has no listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class NullPairNotifier implements Runnable {
    public final InsertPairTask task;

    public NullPairNotifier(InsertPairTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = this.task.listener;
        if (listener != null) {
            listener.onResult(null);
        }
    }
}
