/*
 * Groups broadcast action strings by component; App holds the action string used to start the
 * service.
 */
package com.brivitro.attendance.component.utils;

public interface Broadcast {

    interface App {
        /**
         * 启动服务广播
         */
        String ACTION_START_SERVICE = "com.brivitro.attendance.broadcast.start_service";
    }
}
