/*
 * Wraps android.util.Log so that every call becomes a no-op returning 0 once setDebug(false) has
 * been called; the flag is one static value shared by all callers and starts as true.
 */
package com.brivitro.attendance.component.utils;

import android.util.Log;

public class XLog {

    private static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static int v(String tag, String msg) {
        if (!DEBUG) return 0;
        return Log.v(tag, msg);
    }

    public static int d(String tag, String msg) {
        if (!DEBUG) return 0;
        return Log.d(tag, msg);
    }

    /**
     * The message goes through String.format first, so a format string that does not match args
     * throws IllegalFormatException rather than logging.
     */
    public static int d(String tag, String msg, Object... args) {
        if (!DEBUG) return 0;
        return Log.d(tag, String.format(msg, args));
    }

    public static int e(String tag, String msg) {
        if (!DEBUG) return 0;
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Object... args) {
        if (!DEBUG) return 0;
        return Log.e(tag, String.format(msg, args));
    }

    public static int e(String tag, String msg, Throwable throwable) {
        if (!DEBUG) return 0;
        return Log.e(tag, msg, throwable);
    }

    public static int w(String tag, String msg) {
        if (!DEBUG) return 0;
        return Log.w(tag, msg);
    }

    public static int i(String tag, String msg) {
        if (!DEBUG) return 0;
        return Log.i(tag, msg);
    }
}
