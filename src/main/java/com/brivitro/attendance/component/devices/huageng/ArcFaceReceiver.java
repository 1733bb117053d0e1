/*
 * Broadcast receiver that turns incoming action strings into FxTool calls on the door output and
 * three LED outputs. Each light action switches exactly one of LED1, LED2 or LED3 on and the other
 * two off. Boot-completed and any unrecognised action are ignored.
 */
package com.brivitro.attendance.component.devices.huageng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收arcfacesingle发送的action，去控制fxtool
 */

public class ArcFaceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The process id is logged so each log line shows which process handled the broadcast.
        int pro = android.os.Process.myPid();
        Log.d("Door", "### ArcFaceReceiver.onReceive ####[" + pro + "]: " + action);

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            // 开机广播不做处理
        } else if (action.equals("com.arcsoft.arcfacesingle.ACTION_CLOSE_DOOR")) {
            // Closing the door also resets the lights to LED1 only, the same one-on pattern the
            // red and green actions use for LED2 and LED3.
            FxTool.fxDoorControl(false);
            FxTool.fxLED1Control(true);
            FxTool.fxLED2Control(false);
            FxTool.fxLED3Control(false);
        } else if (action.equals("com.arcsoft.arcfacesingle.ACTION_OPEN_DOOR")) {
            FxTool.fxDoorControl(true);
        } else if (action.equals("com.arcsoft.arcfacesingle.ACTION_TURN_ON_RED_LIGHT")) {
            FxTool.fxLED1Control(false);
            FxTool.fxLED2Control(true);
            FxTool.fxLED3Control(false);
        } else if (action.equals("com.arcsoft.arcfacesingle.ACTION_TURN_ON_GREEN_LIGHT")) {
            FxTool.fxLED1Control(false);
            FxTool.fxLED2Control(false);
            FxTool.fxLED3Control(true);
        }
    }
}
