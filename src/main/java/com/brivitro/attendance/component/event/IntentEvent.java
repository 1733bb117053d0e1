/*
 * Serves as a base for broadcast listeners: a subclass sets the Context, registers action handlers
 * with addHandler, then calls registerReceiver. From then on, one shared receiver dispatches each
 * incoming intent to the handler stored for its action, and close unregisters it. The filter and
 * handler map are built lazily by addHandler, then read by registration and dispatch.
 */
package com.brivitro.attendance.component.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播基类
 */
public abstract class IntentEvent {

    private Context mContext;
    private IntentFilter mAdapterIntentFilter;
    private android.os.Handler mReceiverHandler;
    private Map<String, Handler> mHandlerMap;

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Calling close before registerReceiver makes unregisterReceiver throw
     * IllegalArgumentException.
     */
    public void close() {
        if (mContext == null) return;
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Needs setContext and addHandler first; handlers added afterwards enter the map but not the
     * registered filter. mReceiverHandler is never assigned here, so delivery runs on the main
     * thread.
     */
    protected void registerReceiver() {
        mContext.registerReceiver(mBroadcastReceiver, mAdapterIntentFilter, null, mReceiverHandler);
    }

    protected void addHandler(String action, Handler handler) {
        if (mAdapterIntentFilter == null) {
            mAdapterIntentFilter = new IntentFilter();
        }
        if (mHandlerMap == null) {
            mHandlerMap = new HashMap<>();
        }
        // Adding an action twice replaces the earlier handler in the map.
        mHandlerMap.put(action, handler);
        mAdapterIntentFilter.addAction(action);
    }

    /**
     * Takes effect only while an ordered broadcast is being delivered to this receiver.
     */
    public final void abortBroadcast() {
        mBroadcastReceiver.abortBroadcast();
    }

    public interface Handler {
        void onReceive(Context context, Intent intent);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Handler handler = IntentEvent.this.mHandlerMap.get(action);
            // Actions with no stored handler are ignored.
            if (handler != null) {
                handler.onReceive(context, intent);
            }
        }
    };
}
