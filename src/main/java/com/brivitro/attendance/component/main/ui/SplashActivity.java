/*
 * Start screen that opens HomeActivity and then finishes. It does this at once when initialisation
 * is already done, otherwise when the start-service broadcast arrives.
 */
package com.brivitro.attendance.component.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brivitro.attendance.AttendanceApplication;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.utils.Broadcast;

/**
 * 启动页: waits until StartService has initialised the app, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked first, since a broadcast sent before the receiver is registered would never
        // reach it; on this path no receiver is registered.
        if (AttendanceApplication.isInitDone()) {
            openHome();
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                openHome();
            }
        };
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter(Broadcast.App.ACTION_START_SERVICE),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mReceiver stays null on the early path, and unregistering a receiver that was never
        // registered would throw.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
