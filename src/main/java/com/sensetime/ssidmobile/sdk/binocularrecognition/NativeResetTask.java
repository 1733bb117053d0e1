/*
 * Resets the native detector on the worker thread; onVerifyDone queues it under NATIVE_RESET, and
 * the engine argument is not kept.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public class NativeResetTask implements HandlerTask {

    public NativeResetTask(BinocularRecognitionEngine engine) {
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
