/*
 * Main-thread delivery of QueryAllTask's fixed-size result list to onResult; it is skipped when no
 * listener was given.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.List;

public class QueryResultTask implements Runnable {
    public final List results;
    public final QueryAllTask owner;

    public QueryResultTask(QueryAllTask owner, List results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = owner.listener;
        if (listener != null) {
            listener.onResult(results);
        }
    }
}
