/*
 * Tears the engine down on the worker thread, in order: native detector, feature store, license,
 * queued work and finally the thread itself.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;
import android.os.HandlerThread;

public class ReleaseTask implements HandlerTask {
    public final BinocularRecognitionEngine engine;

    public ReleaseTask(BinocularRecognitionEngine engine) {
        this.engine = engine;
    }

    @Override
    public void execute(STHandler handler) {
        BinocularRecognitionDetector detector = (BinocularRecognitionDetector) handler;
        if (detector != null) {
            detector.release();
        }
        if (engine.featureDb != null) {
            engine.featureDb.close();
            // Nulling the volatile field makes later store tasks skip their work.
            engine.featureDb = null;
        }
        Launcher.release();

        Handler workerHandler = engine.workerHandler;
        if (workerHandler != null) {
            workerHandler.removeCallbacksAndMessages(null);
            // Clearing the queue drops tasks posted after this one, and nulling workerThread below
            // lets initialize run again.
            engine.workerHandler = null;
        }

        HandlerThread thread = engine.workerThread;
        if (thread != null) {
            // The quit takes effect once this task returns to the looper.
            thread.getLooper().quit();
            engine.workerThread = null;
        }
    }
}
