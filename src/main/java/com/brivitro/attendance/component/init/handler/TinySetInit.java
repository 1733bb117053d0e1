/*
 * Highest-priority startup step (order 10), so TinySet is configured before the other handlers
 * listed by InitProcessor. It builds a TinySetConfig from the Application and a PDAEncrypt
 * instance and passes it to the TinySet singleton.
 */
package com.brivitro.attendance.component.init.handler;

import android.app.Application;

import com.brivitro.attendance.component.init.engine.AppInit;
import com.brivitro.attendance.component.init.engine.InitHandler;
import com.brivitro.attendance.component.sp.encrypt.PDAEncrypt;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.tinyset.TinySet;
import com.brivitro.tinyset.TinySetConfig;

@AppInit(order = 10)
public class TinySetInit implements InitHandler {
    @Override
    public void init(Application application) {

        XLog.d(TAG, "初始化TinySet");
        TinySetConfig config = new TinySetConfig.Builder()
                .setContext(application)
                .setEncrypt(new PDAEncrypt())
                .build();

        TinySet.getInstance().init(config);

    }


}
