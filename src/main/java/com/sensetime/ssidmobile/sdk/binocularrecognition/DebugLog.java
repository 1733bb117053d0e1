/*
 * Forwards a message to Launcher.callLog with level 6, but only while the static enabled flag is
 * set.
 */
package com.sensetime.ssidmobile.sdk.binocularrecognition;

public class DebugLog {
    public static boolean enabled;

    public static void log(String s) {
        if (enabled) {
            Launcher.callLog(6, s);
        }
    }
}
