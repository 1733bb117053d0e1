/*
 * Loads every stored feature into the detector on the worker thread through engine.loadFeatures
 * and reports 0 or -1 through LoadResultTask.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBLoadListener;

public class LoadTask implements HandlerTask {
    public final int topK;
    public final OnFeatureDBLoadListener listener;
    public final BinocularRecognitionEngine engine;

    public LoadTask(BinocularRecognitionEngine engine, int topK, OnFeatureDBLoadListener listener) {
        this.engine = engine;
        this.topK = topK;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        BinocularRecognitionDetector detector = (BinocularRecognitionDetector) handler;
        if (detector != null) {
            int result = 0;
            try {
                // The loaded count is discarded, so 0 also covers an empty store.
                engine.loadFeatures(topK);
            } catch (STException e) {
                result = -1;
            }
            if (listener != null) {
                LoadResultTask loadResultTask = new LoadResultTask(this, result);
                Handler mHandler = engine.mainHandler;
                if (mHandler != null) {
                    mHandler.post(loadResultTask);
                }
            }

        }
    }
}
