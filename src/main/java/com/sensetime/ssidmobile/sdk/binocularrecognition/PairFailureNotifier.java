/*
 * Main-thread callback that InsertPairTask posts when the insert throws. It passes code -1 and the
 * exception's localized message, which may be null, to the listener's onFailure. It does nothing
 * without a listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class PairFailureNotifier implements Runnable {
    public final Exception error;
    public final InsertPairTask task;

    public PairFailureNotifier(InsertPairTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = this.task.listener;
        if (listener != null) {
            listener.onFailure(-1, this.error.getLocalizedMessage());
        }
    }
}
