/*
 * Deletes one feature on the worker thread through engine.deleteFeature and reports the outcome on
 * mainHandler with DeleteSuccessTask or DeleteFailureTask.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

public class DeleteTask implements HandlerTask {
    public final int featureId;
    public final OnFeatureDBResultListener listener;
    public final BinocularRecognitionEngine engine;

    public DeleteTask(BinocularRecognitionEngine engine, int featureId, OnFeatureDBResultListener listener) {
        this.engine = engine;
        this.featureId = featureId;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        try {
            // The returned count is ignored, so success is posted whenever no exception occurs,
            // including when no store is open (-1) or no row matched.
            engine.deleteFeature(featureId);
            DeleteSuccessTask successTask = new DeleteSuccessTask(this);
            Handler mHandler = engine.mainHandler;
            if (mHandler != null) {
                mHandler.post(successTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeleteFailureTask failureTask = new DeleteFailureTask(this, e);
            Handler mHandler = engine.mainHandler;
            if (mHandler != null) {
                mHandler.post(failureTask);
            }
        }
    }
}
