/*
 * Main-thread callback that QueryByIdTask posts when the lookup throws. It passes code -1 and the
 * exception's localized message, which may be null, to the listener's onFailure. It skips the call
 * when there is no listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class QueryFailureNotifier implements Runnable {
    public final Exception error;
    public final QueryByIdTask task;

    public QueryFailureNotifier(QueryByIdTask task, Exception error) {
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
