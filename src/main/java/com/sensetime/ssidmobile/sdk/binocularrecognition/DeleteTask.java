package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

public class InsertTask implements HandlerTask {
    public final int featureId;
    public final OnFeatureDBResultListener listener;
    public final BinocularRecognitionEngine engine;

    public InsertTask(BinocularRecognitionEngine engine, int featureId, OnFeatureDBResultListener listener) {
        this.engine = engine;
        this.featureId = featureId;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        BinocularRecognitionDetector detector = (BinocularRecognitionDetector) handler;
        try {
            // Any exception here, including STException when the license lacks the capability,
            // goes to the failure callback with code -1.
            engine.deleteFeature(featureId);
            // Success is reported even when deleteFeature returned -1 because no database is open.
            InsertSuccessTask successTask = new InsertSuccessTask(this);
            Handler mHandler = engine.mainHandler;
            if (mHandler != null) {
                mHandler.post(successTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
            InsertFailureTask failureTask = new InsertFailureTask(this, e);
            Handler mHandler = engine.mainHandler;
            if (mHandler != null) {
                mHandler.post(failureTask);
            }
        }
    }
}
