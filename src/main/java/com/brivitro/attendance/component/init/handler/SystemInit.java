/*
 * Startup step with order 8, running after DBInit. It logs, then hands the Application to
 * FileCenter and then to the network and time event manager singletons, in that sequence.
 */
package com.brivitro.attendance.component.init.handler;

import android.app.Application;

import com.brivitro.attendance.component.event.network.NetworkEventManager;
import com.brivitro.attendance.component.event.time.TimeEventManager;
import com.brivitro.attendance.component.init.engine.AppInit;
import com.brivitro.attendance.component.init.engine.InitHandler;
import com.brivitro.attendance.component.utils.FileCenter;
import com.brivitro.attendance.component.utils.XLog;

@AppInit(order = 8)
public class SystemInit implements InitHandler {
    @Override
    public void init(Application app) {
        XLog.d(TAG, "初始化系统设备");
        FileCenter.init(app);
        NetworkEventManager.getInstance().init(app);
        TimeEventManager.getInstance().init(app);
    }


}
