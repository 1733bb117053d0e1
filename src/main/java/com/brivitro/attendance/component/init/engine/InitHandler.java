/*
 * One startup step, handed the Application by InitPool.execute.
 */
package com.brivitro.attendance.component.init.engine;

import android.app.Application;

public interface InitHandler {

    String TAG = "init";

    void init(Application context);
}
