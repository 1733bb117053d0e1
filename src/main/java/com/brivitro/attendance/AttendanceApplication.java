package com.brivitro.attendance;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.brivitro.attendance.component.init.StartService;
import com.brivitro.attendance.component.utils.Broadcast;
import com.brivitro.attendance.component.utils.Extra;
import com.brivitro.attendance.component.utils.XLog;

/**
 * Starts the app's initialisation (StartService) once per process and keeps whether it is done, so
 * the launcher can wait for it even when the broadcast came before the launcher listened.
 */
public class AttendanceApplication extends Application {
    private static final String TAG = "AttendanceApplication";

    private static volatile boolean sInitDone = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sInitDone = true;
                XLog.d(TAG, "初始化完成,耗时:%d", intent.getLongExtra(Extra.App.COST_TIME, 0));
            }
        }, new IntentFilter(Broadcast.App.ACTION_START_SERVICE), ContextCompat.RECEIVER_NOT_EXPORTED);
        StartService.start(this);
    }

    public static boolean isInitDone() {
        return sInitDone;
    }
}
