/*
 * Feeds one RGB and IR frame pair to the detector on the worker thread. When the detector returns
 * a status, its two face locations go to the listener through FaceLocationTask. Format, size and
 * orientation are forwarded unchanged.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularPhaseStatus;

public class InputTask implements HandlerTask {
    public final byte[] rgbData;
    public final byte[] irData;
    public final int dataType;
    public final int width;
    public final int height;
    public final int orientation;
    public final BinocularRecognitionEngine engine;

    public InputTask(BinocularRecognitionEngine engine, byte[] rgbData, byte[] irData, int dataType, int width, int height, int orientation) {
        this.engine = engine;
        this.rgbData = rgbData;
        this.irData = irData;
        this.dataType = dataType;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    @Override
    public void execute(STHandler handler) {
        // The worker passes the detector as the handler, as set up in initialize.
        BinocularRecognitionDetector detector = (BinocularRecognitionDetector) handler;
        // Frames that arrive after onVerifyDone has set STATE_DONE, or before processing starts,
        // are dropped here with no callback.
        if (engine.state == BinocularRecognitionEngine.STATE_PROCESSING && detector != null) {
            BinocularPhaseStatus status = null;
            try {
                status = detector.nativeInput(rgbData, irData, dataType, width, height, orientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (status != null) {
                FaceLocationTask locationTask = new FaceLocationTask(engine, status.rgbLocation, status.irLocation);
                Handler mHandler = engine.mainHandler;
                if (mHandler != null) {
                    mHandler.post(locationTask);
                }
            }
        }
    }
}
