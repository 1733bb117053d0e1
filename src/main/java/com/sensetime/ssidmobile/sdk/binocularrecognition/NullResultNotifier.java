/*
 * Main-thread callback tied to a FeatureInsertTask. It calls that task's listener with
 * onResult(null) and skips the call when the listener is null.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

import com.sensetime.ssidmobile.sdk.binocularrecognition.db.OnFeatureDBQueryListener;

public class NullResultNotifier implements Runnable {
    public final FeatureInsertTask owner;

    public NullResultNotifier(FeatureInsertTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OnFeatureDBQueryListener listener = this.owner.listener;
        if (listener != null) {
            listener.onResult(null);
        }
    }
}
