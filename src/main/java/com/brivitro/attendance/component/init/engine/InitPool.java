/*
 * Process-wide singleton that collects startup handlers with their priorities and runs them in one
 * pass. Callers register every handler first, then call execute with the Application. execute
 * sorts the shared list by descending order and calls each handler's init in turn on the calling
 * thread.
 */
package com.brivitro.attendance.component.init.engine;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitPool {


    private static InitPool instance;
    private List<Init> mInit = new ArrayList<>();

    public static InitPool getInstance(){

        // Creation is guarded by the class lock so concurrent first calls end up with one pool.
        synchronized (InitPool.class) {
            if (instance == null) {
                instance = new InitPool();
            }
        }

        return instance;
    }

    /**
     * 注册服务
     *
     * @param order
     */
    public void register(InitHandler init, int order) {
        // Entries are appended with no duplicate check, so registering the same handler twice runs
        // it twice.
        mInit.add(new Init(init, order));
    }

    /**
     * 执行
     *
     * @param application
     */
    public void execute(Application application) {

        Collections.sort(mInit, new Comparator<Init>() {
            @Override
            public int compare(Init o1, Init o2) {
                // Descending order: 10, 9, 8, 0 run in that sequence. Collections.sort is stable,
                // so equal orders keep their registration sequence.
                return o2.order - o1.order;
            }
        });

        for (Init init : mInit) {
            init.handler.init(application);
        }
    }

}
