/*
 * Listens for the system minute-tick broadcast and fans it out to registered OnTimeCallback
 * listeners. On each tick the shared TimeChangeFilter is updated before any callback runs, so
 * listeners can ask getTimeChangeFilter which unit changed. init registers the receiver; the
 * constructor only creates the filter.
 */
package com.brivitro.attendance.component.event.time;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivitro.attendance.component.event.IntentEvent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 系统时间变更事件管理
 */
public class TimeEventManager extends IntentEvent {
    private static final String TAG = "TimeEventManager";
    private static TimeEventManager mInstance;
    private final Collection<OnTimeCallback> mCallbacks;
    private TimeChangeFilter mTimeChangeFilter;

    public static
    TimeEventManager getInstance() {
        synchronized (TimeEventManager.class) {
            if (mInstance == null) {
                mInstance = new TimeEventManager();
            }
        }
        return mInstance;
    }

    public TimeEventManager() {
        mCallbacks = new ArrayList<>();
        // The filter snapshots the clock here, so the first tick compares against construction
        // time, not init time.
        mTimeChangeFilter = new TimeChangeFilter();
    }

    public TimeChangeFilter getTimeChangeFilter() {
        return mTimeChangeFilter;
    }

    public void init(Context context) {
        setContext(context);
        // ACTION_TIME_TICK is broadcast by Android once a minute.
        addHandler(Intent.ACTION_TIME_TICK, new TimeTickHandler());
        registerReceiver();
        Log.e(TAG, "TimeEventManager init.");
    }

    private class TimeTickHandler implements Handler {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchTimeTickChanged();
        }
    }

    private void dispatchTimeTickChanged() {
        Log.e(TAG, "Dispatch TimeTick changed.");
        // Must precede the callbacks: they read the filter's change code and fields, which would
        // otherwise still describe the previous tick.
        mTimeChangeFilter.notifyTimeChange();
        synchronized (mCallbacks) {
            // Listeners run inside the lock, so register and unregister from other threads wait
            // until dispatch ends.
            for (OnTimeCallback callback : mCallbacks) {
                callback.onTimeTick();
            }
        }
    }

    public void registerCallback(OnTimeCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(OnTimeCallback callback) {
        synchronized (mCallbacks) {
            // Removing a callback that was never added does nothing.
            if (mCallbacks.contains(callback)) {
                mCallbacks.remove(callback);
            }
        }
    }

}
