/*
 * Runs on the worker thread to look up one row by id in owner.featureDb, then reports to the
 * listener on the main thread. A found pair is wrapped in a one-element list and posted through
 * QueryResultNotifier. No match posts EmptyQueryNotifier, which gives a null result. An exception
 * is printed and posted through QueryFailureNotifier.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.ArrayList;

public class QueryByIdTask implements HandlerTask {
    public final int id;
    public final OnFeatureDBQueryListener listener;
    public final BinocularRecognitionEngine owner;

    public QueryByIdTask(BinocularRecognitionEngine owner, int id, OnFeatureDBQueryListener listener) {
        this.owner = owner;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        // When featureDb is null nothing at all is posted, so the listener never hears back;
        // unlike ClearTask, no trailing done callback is posted.
        if (this.owner.featureDb != null) {
            try {
                // With SqliteFeaturesDb, id is the primary key, so this returns the single
                // matching row or null.
                Pair<Integer, String> pair = this.owner.featureDb.query(this.id);
                if (pair != null) {
                    ArrayList list = new ArrayList();
                    list.add(pair);
                    QueryResultNotifier resultNotifier = new QueryResultNotifier(this, list);
                    Handler mainHandler = this.owner.mainHandler;
                    if (mainHandler != null) {
                        mainHandler.post(resultNotifier);
                    }
                } else {
                    EmptyQueryNotifier emptyNotifier = new EmptyQueryNotifier(this);
                    Handler mainHandler = this.owner.mainHandler;
                    if (mainHandler != null) {
                        mainHandler.post(emptyNotifier);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                QueryFailureNotifier failureNotifier = new QueryFailureNotifier(this, e);
                Handler mainHandler = this.owner.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(failureNotifier);
                }
            }
        }
    }
}
