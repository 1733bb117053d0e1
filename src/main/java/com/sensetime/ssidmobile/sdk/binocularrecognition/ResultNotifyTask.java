/*
 * Main-thread runnable that passes a final code and result to the listener's onResult;
 * onVerifyDone posts it with a null result.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;

public class ResultNotifyTask implements Runnable {
    public final int state;
    public final BinocularRecognitionResult result;
    public final BinocularRecognitionEngine engine;

    public ResultNotifyTask(BinocularRecognitionEngine engine, int state, BinocularRecognitionResult result) {
        this.engine = engine;
        this.state = state;
        this.result = result;
    }

    @Override
    public void run() {
        // The listener is read at run time, so a listener changed after posting is the one called.
        OnBinocularRecognitionListener listener = engine.listener;
        if (listener != null) {
                listener.onResult(state, result);
        }
    }
}
