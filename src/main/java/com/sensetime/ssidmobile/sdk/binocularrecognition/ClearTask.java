/*
 * Runs on the worker thread to empty the owner's feature store through clearFeatures, then reports
 * back on the main thread. A clear that returns posts ClearSuccessNotifier, and one that throws is
 * printed and posts ClearFailureNotifier. A ClearDoneNotifier is queued after either of these.
 * Both go to the same main handler, so the done callback runs after the outcome callback.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBResultListener;

public class ClearTask implements HandlerTask {
    public final OnFeatureDBResultListener listener;
    public final BinocularRecognitionEngine owner;

    public ClearTask(BinocularRecognitionEngine owner, OnFeatureDBResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        // With no featureDb, no success or failure callback is posted, and only the done callback
        // follows.
        if (this.owner.featureDb != null) {
            try {
                this.owner.clearFeatures();
                ClearSuccessNotifier successNotifier = new ClearSuccessNotifier(this);
                Handler mainHandler = this.owner.mainHandler;
                // The post is skipped when the owner has no main handler, so the listener is then
                // never called.
                if (mainHandler != null) {
                    mainHandler.post(successNotifier);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ClearFailureNotifier failureNotifier = new ClearFailureNotifier(this, e);
                Handler mainHandler = this.owner.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(failureNotifier);
                }
            }
        }
        // Posted whether or not the database was present or cleared.
        ClearDoneNotifier doneNotifier = new ClearDoneNotifier(this);
        Handler mainHandler = this.owner.mainHandler;
        if (mainHandler != null) {
            mainHandler.post(doneNotifier);
        }
    }
}
