/*
 * Writes a batch of features to the store on the worker thread and reports on mainHandler:
 * ResultNotifier for a non-null list, NullResultNotifier for a null one, and FeatureDbFailureTask
 * on an exception. Only the store is written here, so the detector sees these rows after
 * loadFeatures pushes them.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.List;

public class FeatureInsertTask implements HandlerTask {
    public final OnFeatureDBQueryListener listener;
    public final List features;
    public final BinocularRecognitionEngine engine;

    public FeatureInsertTask(BinocularRecognitionEngine engine, List features, OnFeatureDBQueryListener listener) {
        this.engine = engine;
        this.features = features;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        // With no store open, nothing is posted, so the listener is never called.
        if (engine.featureDb != null) {
            try {
                engine.featureDb.insert(features);
                // This check comes after insert, so a null list is still handed to the store
                // first.
                if (features != null) {
                    ResultNotifier notifier = new ResultNotifier(this);
                    Handler mHandler = engine.mainHandler;
                    if (mHandler != null) {
                        mHandler.post(notifier);
                    }
                } else {
                    NullResultNotifier notifier = new NullResultNotifier(this);
                    Handler mHandler = engine.mainHandler;
                    if (mHandler != null) {
                        mHandler.post(notifier);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FeatureDbFailureTask failureTask = new FeatureDbFailureTask(this, e);
                Handler mHandler = engine.mainHandler;
                if (mHandler != null) {
                    mHandler.post(failureTask);
                }
            }
        }
    }
}
