/*
 * Abstract base for repositories: subclasses must implement init, and the class keeps no state of
 * its own.
 */
package com.brivitro.attendance.base.core;

import com.brivitro.attendance.component.utils.ThreadPoolManager;

public abstract class BaseRepository {



    public abstract void init();

    @Deprecated
    private void test() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
