/*
 * Main-thread callback that InsertPairTask posts after a non-(-1) insert result. It hands the list
 * it was built with, which holds the inserted pair, to the listener's onResult, and skips the call
 * when there is no listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.ArrayList;

public class PairResultNotifier implements Runnable {
    public final ArrayList results;
    public final InsertPairTask task;

    public PairResultNotifier(InsertPairTask task, ArrayList results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = this.task.listener;
        if (listener != null) {
            listener.onResult(this.results);
        }
    }
}
