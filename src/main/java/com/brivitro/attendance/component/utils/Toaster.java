/*
 * Shows short toasts from any thread by posting each request to the main looper and reusing the
 * single Toast built in init. init must run before either show method, since both static fields
 * stay null until then, and each call replaces the text of that one toast instead of queuing a new
 * one.
 */
package com.brivitro.attendance.component.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class Toaster {
    private static Toast mToast;

    private static Handler mMainHandler;

    public static void init(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mToast.setText(message);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    public static void show(int resID) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // setText(int) reads resID as a string resource ID, not as a number to display.
                mToast.setText(resID);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

}
