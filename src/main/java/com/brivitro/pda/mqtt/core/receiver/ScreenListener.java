/*
 * Turns system screen broadcasts into calls on a ScreenStateListener. begin() stores the listener,
 * registers a receiver for screen-on, screen-off and unlock, and immediately reports the current
 * on or off state, so the caller gets an event without waiting for a broadcast. getScreenState can
 * be called again at any time to re-report. unregisterListener removes the same receiver that
 * begin registered.
 */
package com.brivitro.pda.mqtt.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

public class ScreenListener {
    private static final String TAG = "ScreenListener";

    private Context mContext;
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;

    public interface ScreenStateListener {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }

    public ScreenListener(Context context) {
        mContext = context;
        // One receiver object is created per ScreenListener, so registering and unregistering
        // always refer to the same instance.
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        registerListener();
        // The initial report lets a caller act right away; with the screen lit this calls
        // onScreenOn once before any broadcast arrives.
        getScreenState();
    }

    public void getScreenState() {
        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Only on or off is reported here. onUserPresent comes solely from the unlock broadcast.
        if (manager.isScreenOn()) {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOn();
            }
        } else {
            if (mScreenStateListener != null) {
                mScreenStateListener.onScreenOff();
            }
        }
    }

    public void unregisterListener() {
        mContext.unregisterReceiver(mScreenReceiver);
    }


    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // registration happens in code.
        mContext.registerReceiver(mScreenReceiver, filter);
    }


    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // No null check is needed here: the receiver is registered only inside begin,
                // after the listener has been stored.
                mScreenStateListener.onScreenOn();
                Log.d(TAG, "亮屏");
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
                Log.d(TAG, "息屏");
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
                Log.d(TAG, "解锁");
            }

        }

    }
}
