package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Worker-thread task that stores one feature string under an id through owner.updateFeature. It
 * then posts SuccessNotifier or FailureNotifier to the main thread.
 */
public class InsertTask2 implements HandlerTask {
    public final int id;
    public final OnFeatureDBResultListener listener;
    public final BinocularRecognitionEngine owner;
    public final String features;

    public InsertTask2(BinocularRecognitionEngine owner, int id, String model, OnFeatureDBResultListener listener) {
        this.owner = owner;
        this.id = id;
        this.features = model;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        BinocularRecognitionDetector recognitionDetector = (BinocularRecognitionDetector) handler;
        // Any exception from updateFeature is logged and reported through FailureNotifier. Nothing
        // is rethrown to the worker loop.
        try {
            this.owner.updateFeature(this.id, this.features);
            SuccessNotifier successNotifier = new SuccessNotifier(this);
            Handler mainHandler = this.owner.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(successNotifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FailureNotifier failureNotifier = new FailureNotifier(this, e);
            Handler mainHandler = this.owner.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(failureNotifier);
            }
        }
    }
}
