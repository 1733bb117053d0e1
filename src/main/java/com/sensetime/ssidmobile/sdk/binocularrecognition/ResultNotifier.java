/*
 * Main-thread callback that passes its FeatureInsertTask's features field to that task's listener
 * through onResult. Nothing happens when the listener is null.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class ResultNotifier implements Runnable {
    public final FeatureInsertTask owner;

    public ResultNotifier(FeatureInsertTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = owner.listener;
        if (listener != null) {
            listener.onResult(owner.features);
        }
    }
}
