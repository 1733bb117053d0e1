/*
 * Tracks connectivity: init fetches the ConnectivityManager and, via the inherited addHandler and
 * registerReceiver, subscribes a handler to connectivity broadcasts. Each broadcast is turned into
 * a network type and an availability flag and passed to every registered OnNetworkStateCallback.
 * Callers can also poll isAvailable or getNetworkType directly. init has to run first, since the
 * polling methods and the handler use the ConnectivityManager it stores.
 */
package com.brivitro.attendance.component.event.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.brivitro.attendance.component.event.IntentEvent;

import java.util.ArrayList;
import java.util.Collection;

public class NetworkEventManager extends IntentEvent {
    private static final String TAG = "NetworkEventManager";
    private static NetworkEventManager mInstance;

    /**
     * Guarded by its own lock in register, unregister and dispatch; a callback added twice is
     * called twice.
     */
    private final Collection<OnNetworkStateCallback> mCallbacks;
    private ConnectivityManager mConnectivityManager;

    public static
    NetworkEventManager getInstance() {
        synchronized (NetworkEventManager.class) {
            if (mInstance == null) {
                mInstance = new NetworkEventManager();
            }
        }
        return mInstance;
    }

    public NetworkEventManager() {
        mCallbacks = new ArrayList<>();
    }

    public void init(Context context) {
        setContext(context);
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        addHandler(ConnectivityManager.CONNECTIVITY_ACTION, new ConnectionStateChangedHandler());
        registerReceiver();
        Log.e(TAG, "WorkEventManager init.");
    }

    public void close() {
        super.close();
    }

    /**
     * Returns the ConnectivityManager type constant of the active network, such as TYPE_WIFI or
     * TYPE_MOBILE.
     */
    public int getNetworkType() {
        return mConnectivityManager.getActiveNetworkInfo().getType();
    }

    //判断当前网络是否可用
    public boolean isAvailable() {
        // Null before init, so polling before init reports no network instead of failing.
        if (mConnectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        // Needs both availability and the CONNECTED state; the broadcast handler below checks
        // availability only.
        return networkInfo.isAvailable() && NetworkInfo.State.CONNECTED == networkInfo.getState();
    }

    public void registerCallback(OnNetworkStateCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(OnNetworkStateCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    private void dispatchNetworkStateChanged(int connectivity, boolean isAvailable) {
        // Callbacks run inside the lock, so register and unregister from other threads wait until
        // dispatch ends.
        synchronized (mCallbacks) {
            for (OnNetworkStateCallback callback : mCallbacks) {
                callback.onNetworkStateCallback(connectivity, isAvailable);
            }
        }
    }

    private class ConnectionStateChangedHandler implements Handler {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 0, which equals ConnectivityManager.TYPE_MOBILE, so such
            // a broadcast is logged as mobile when a network is available.
            int connectivity = intent.getIntExtra("networkType", 0);
            //当前网络连接是否可用
            boolean isAvailable = false;
            // Availability comes from the current active network, not from the intent.
            NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                isAvailable = true;
            }

            if (isAvailable) {
                if (connectivity == ConnectivityManager.TYPE_WIFI) {
                    Log.e(TAG, "当前网络状态为-wifi");
                } else if (connectivity == ConnectivityManager.TYPE_MOBILE) {
                    Log.e(TAG, "当前网络状态为-mobile");
                } else if (connectivity == ConnectivityManager.TYPE_ETHERNET) {
                    Log.e(TAG, "当前网络状态为-网线");
                }
            } else {
                Log.e(TAG, "当前网络不可用");
            }

            // Callbacks hear every broadcast, including unavailable ones and types not logged
            // above.
            dispatchNetworkStateChanged(connectivity, isAvailable);
        }
    }

}
