/*
 * Runs on the worker thread to store one id/feature pair through owner.insertFeature, then reports
 * to the listener on the main thread. A return of -1 posts NullPairNotifier, which gives a null
 * result. Any other return posts PairResultNotifier with a one-element list. An exception posts
 * PairFailureNotifier with code -1.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.util.Pair;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

import java.util.ArrayList;

public class InsertPairTask implements HandlerTask {
    public final OnFeatureDBQueryListener listener;
    public final BinocularRecognitionEngine owner;
    public final Pair pair;

    public InsertPairTask(BinocularRecognitionEngine owner, Pair pair, OnFeatureDBQueryListener listener) {
        this.owner = owner;
        this.pair = pair;
        this.listener = listener;
    }

    @Override
    public void execute(STHandler handler) {
        try {
            if (this.owner.insertFeature(this.pair) == -1L) {
                NullPairNotifier nullNotifier = new NullPairNotifier(this);
                Handler mainHandler = this.owner.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(nullNotifier);
                }
            } else {
                // The list holds the caller's own input pair, not a row read back from the store.
                ArrayList array = new ArrayList();
                array.add(this.pair);
                PairResultNotifier resultNotifier = new PairResultNotifier(this, array);
                Handler mainHandler = this.owner.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(resultNotifier);
                }
            }
        } catch (Exception e) {
            // Here the exception is not printed before it is reported, unlike in ClearTask,
            // QueryByIdTask and UpdateTask.
            PairFailureNotifier failureNotifier = new PairFailureNotifier(this, e);
            Handler mainHandler = this.owner.mainHandler;
            if (mainHandler != null) {
                mainHandler.post(failureNotifier);
            }
        }
    }
}
