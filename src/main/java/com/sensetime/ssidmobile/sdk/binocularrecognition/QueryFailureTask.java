/*
 * Failure callback for QueryAllTask on mainHandler; the listener gets code -1 and the localized
 * message, which may be null, and nothing happens without a listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class QueryFailureTask implements Runnable {
    public final Exception exception;
    public final QueryAllTask owner;

    public QueryFailureTask(QueryAllTask owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = owner.listener;
        if (listener != null) {
            listener.onFailure(-1, exception.getLocalizedMessage());
        }
    }
}
