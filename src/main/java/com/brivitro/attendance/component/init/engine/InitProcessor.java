/*
 * Turns a fixed set of handler classes into InitPool entries. process instantiates each class by
 * reflection, reads its AppInit order and registers the instance. It never runs the handlers, so
 * InitPool.execute must be called afterwards. Each call to process registers every class again.
 */
package com.brivitro.attendance.component.init.engine;

import com.brivitro.attendance.component.init.handler.DBInit;
import com.brivitro.attendance.component.init.handler.SystemInit;
import com.brivitro.attendance.component.init.handler.TinySetInit;
import com.brivitro.attendance.component.init.handler.VersionUpdateInit;
import com.brivitro.attendance.component.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class InitProcessor {

    private static final String TAG = "InitProcessor";



    public void process() {

        List<Class> classSet = getAllClassByAnnotation();

        XLog.d(TAG, "find init class size : %s", classSet.size());

        for (Class classZz : classSet) {

            XLog.d(TAG, "name : %s", classZz.getName());

            AppInit appInit = (AppInit) classZz.getAnnotation(AppInit.class);


            try {
                // newInstance needs an accessible no-arg constructor. Any failure here, including
                // a class without AppInit (null annotation failing at order()), is caught and
                // logged, and that class is skipped.
                Object object = classZz.newInstance();

                if (object instanceof InitHandler) {
                    InitHandler initHandler = (InitHandler) object;
                    InitPool.getInstance().register(initHandler, appInit.order());
                } else {
                    XLog.e(TAG, "class name [%s] is not implements InitHandler", classZz.getName());
                }
            } catch (Exception e) {
                XLog.e(TAG, "find init class register error : %s", classZz.getName());
            }

        }
    }

    /**
     * Builds a new list of four handler classes on each call; their sequence only matters for
     * handlers with equal AppInit order.
     */
    public List<Class> getAllClassByAnnotation() {
        List<Class> list = new ArrayList<>();
        list.add(DBInit.class);
        list.add(SystemInit.class);
        list.add(TinySetInit.class);
        list.add(VersionUpdateInit.class);
        return list;
    }
}
