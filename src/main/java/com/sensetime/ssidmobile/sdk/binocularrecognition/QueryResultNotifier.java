/*
 * Main-thread callback that QueryByIdTask posts when the id is found. It delivers the one-element
 * list holding the matched id/features pair to the listener's onResult, and does nothing if no
 * listener was given.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.ArrayList;

public class QueryResultNotifier implements Runnable {
    public final ArrayList results;
    public final QueryByIdTask owner;

    public QueryResultNotifier(QueryByIdTask owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = this.owner.listener;
        if (listener != null) {
            listener.onResult(this.results);
        }
    }
}
