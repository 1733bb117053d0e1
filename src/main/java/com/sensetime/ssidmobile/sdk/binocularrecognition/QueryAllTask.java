/*
 * Reads all stored features on the worker thread and posts them as a list through QueryResultTask,
 * or posts the exception through QueryFailureTask.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.Arrays;
import java.util.List;

public class QueryAllTask implements HandlerTask {
    public final OnFeatureDBQueryListener listener;
    public final BinocularRecognitionEngine engine;

    public QueryAllTask(BinocularRecognitionEngine engine, OnFeatureDBQueryListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        // With no store open, neither callback is posted.
        if (engine.featureDb != null) {
            try {
                // Arrays.asList gives a fixed-size view over the returned array, so the listener
                // cannot add or remove items.
                List results = Arrays.asList(engine.featureDb.queryAll());
                QueryResultTask queryResultTask = new QueryResultTask(this, results);
                Handler mHandler = engine.mainHandler;
                if (mHandler != null) {
                    mHandler.post(queryResultTask);
                }
            } catch (Exception e) {
                e.printStackTrace();
                QueryFailureTask failureTask = new QueryFailureTask(this, e);
                Handler mHandler = engine.mainHandler;
                if (mHandler != null) {
                    mHandler.post(failureTask);
                }
            }
        }
    }
}
