/*
 * Main-thread callback that QueryByIdTask posts when no row matches the id. It calls the
 * listener's onResult with null and does nothing when there is no listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class EmptyQueryNotifier implements Runnable {
    public final QueryByIdTask task;

    public EmptyQueryNotifier(QueryByIdTask task) {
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
