/*
 * Main-thread runnable that hands the RGB and IR face locations from one processed frame to the
 * engine's listener.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.model.Location;

public class FaceLocationTask implements Runnable {
    public final Location rgbLocation;
    public final Location irLocation;
    public final BinocularRecognitionEngine engine;

    public FaceLocationTask(BinocularRecognitionEngine engine, Location rgbLocation, Location irLocation) {
        this.engine = engine;
        this.rgbLocation = rgbLocation;
        this.irLocation = irLocation;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it is posted, so a listener set in between
        // receives the locations; with no listener, they are dropped.
        OnBinocularRecognitionListener listener = engine.listener;
        if (listener != null) {
            listener.onFaceLocation(rgbLocation, irLocation);
        }
    }
}
