/*
 * Delivers LoadTask's result, 0 or -1, to its listener; LoadTask posts it only when a listener
 * exists.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public class LoadResultTask implements Runnable {
    public final int result;
    public final LoadTask owner;

    public LoadResultTask(LoadTask owner, int result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.listener.onLoad(result);
    }
}
