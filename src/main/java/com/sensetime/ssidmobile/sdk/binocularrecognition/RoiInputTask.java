/*
 * Runs on the worker thread to feed one RGB/IR frame pair, a face rectangle and an angle into the
 * detector's nativeInputRoi. It then posts the returned RGB and IR face locations to the main
 * thread as a FaceLocationTask. The frames and coordinates are stored at construction and passed
 * through unchanged, with no size or range checks here. No callback is posted when the engine is
 * not processing, the detector is gone, or the native call throws or returns null.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import android.os.Handler;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularPhaseStatus;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.Location;

public class RoiInputTask implements HandlerTask {
    public final BinocularRecognitionEngine owner;
    public final int angle;
    public final int bottom;
    public final int dataType;
    public final int height;
    public final int left;
    public final byte[] rgbFrame;
    public final byte[] irFrame;
    public final int right;
    public final int top;
    public final int width;

    public RoiInputTask(BinocularRecognitionEngine owner, byte[] rgbFrame, byte[] irFrame, int inputDataType, int width, int height, int left, int top, int right, int bottom, int angle) {
        this.owner = owner;
        this.rgbFrame = rgbFrame;
        this.irFrame = irFrame;
        this.dataType = inputDataType;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.angle = angle;
    }

    @Override
    public void execute(STHandler handler) {
        // The cast assumes the runner's handler object is a BinocularRecognitionDetector. It is
        // null once the weak reference in WorkerHandler has been cleared, and the check below
        // handles that case.
        BinocularRecognitionDetector binocularRecognitionDetector = (BinocularRecognitionDetector) handler;
        // Runs only while the engine is processing and the detector is still reachable. Otherwise
        // the frame is dropped and no callback is posted.
        if (this.owner.state == BinocularRecognitionEngine.STATE_PROCESSING && binocularRecognitionDetector != null) {
            BinocularPhaseStatus roiInputResult = null;
            try {
                // A thrown exception is only printed; roiInputResult then stays null, and no
                // location callback is posted, as when the native call returns null.
                roiInputResult = binocularRecognitionDetector.nativeInputRoi(this.rgbFrame, this.irFrame, this.dataType, this.width, this.height, this.left, this.top, this.right, this.bottom, this.angle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (roiInputResult != null) {
                Location rgbLocation = roiInputResult.rgbLocation;
                Location irLocation = roiInputResult.irLocation;
                FaceLocationTask notifier = new FaceLocationTask(owner, rgbLocation, irLocation);
                Handler mainHandler = owner.mainHandler;
                if (mainHandler != null) {
                    mainHandler.post(notifier);
                }
            }
        }
    }
}
