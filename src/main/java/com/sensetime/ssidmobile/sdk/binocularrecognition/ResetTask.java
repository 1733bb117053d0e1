/*
 * Resets the native detector on the worker thread; the engine argument is ignored and a failure is
 * only printed, as in NativeResetTask.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public class ResetTask implements HandlerTask {

    public ResetTask(BinocularRecognitionEngine engine) {
    }

    @Override
    public void execute(STHandler handler) {
        BinocularRecognitionDetector detector = (BinocularRecognitionDetector) handler;
        if (detector != null) {
            try {
                detector.nativeReset();
            } catch (STException e) {
                e.printStackTrace();
            }
        }
    }
}
