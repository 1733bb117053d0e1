/*
 * Base for handle holders; hand starts at -1, and isValid treats both -1 and 0 as no handle.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public abstract class STHandler {
    public Object LOCK = new Object();
    public long hand = -1L;

    public abstract void release();

    public boolean isValid() {
        return hand != -1L && hand != 0L;
    }
}
