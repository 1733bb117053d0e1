/*
 * Main-thread runnable that forwards a status code to the listener's onStatusUpdate; the listener
 * is read when it runs, and with no listener the update is dropped.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public class StatusUpdateTask implements Runnable {
    public final int status;
    public final BinocularRecognitionEngine engine;

    public StatusUpdateTask(BinocularRecognitionEngine engine, int status) {
        this.engine = engine;
        this.status = status;
    }

    @Override
    public void run() {
        OnBinocularRecognitionListener listener = engine.listener;
        if (listener != null) {
            listener.onStatusUpdate(status);
        }
    }
}
