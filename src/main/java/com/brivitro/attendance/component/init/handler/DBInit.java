/*
 * Startup step with order 9, running after TinySetInit (10) and before SystemInit (8). It
 * initializes the DatabaseManager singleton with the Application, then logs success.
 */
package com.brivitro.attendance.component.init.handler;

import android.app.Application;
import android.util.Log;

import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.init.engine.AppInit;
import com.brivitro.attendance.component.init.engine.InitHandler;

@AppInit(order = 9)
public class DBInit implements InitHandler {
    @Override
    public void init(Application app) {
        DatabaseManager.getInstance().init(app);
        Log.d("初始化", "数据库初始化成功");
    }


}
