package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

/**
 * Worker-thread task that stores one feature string under an id through owner.updateFeature. It
 * then posts UpdateSuccessNotifier or UpdateFailureNotifier to the main thread.
 */
public class UpdateTask implements HandlerTask {
    public final int id;
    public final OnFeatureDBResultListener listener;
    public final BinocularRecognitionEngine owner;
    public final String feature;

    public UpdateTask(BinocularRecognitionEngine owner, int id, String feature, OnFeatureDBResultListener listener) {
        this.owner = owner;
        this.id = id;
        this.feature = feature;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        // Any exception from updateFeature is logged and reported through UpdateFailureNotifier.
        // Nothing is rethrown to the worker loop.
        try {
            this.owner.updateFeature(this.id, this.feature);
            UpdateSuccessNotifier successNotifier = new UpdateSuccessNotifier(this);
            Handler mainHandler = this.owner.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(successNotifier);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpdateFailureNotifier failureNotifier = new UpdateFailureNotifier(this, e);
            Handler mainHandler = this.owner.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(failureNotifier);
            }
        }
    }
}
