/*
 * Switches recording on and off by setting MyLogger's static hasRecord flag, reached through a
 * lazily created singleton: startRecord sets the flag true and stopRecord sets it false.
 */
package com.brivitro.lib.aspectj.collection;

import com.brivitro.lib.aspectj.collection.log.MyLogger;

/**
 * 控制管理器
 */
public class LoggerControlManager {

    private static LoggerControlManager mInstance;

    /**
     * 单例
     *
     * @return 返回操作控制器实例
     */
    public static LoggerControlManager getInstance() {
        // Checking and creating under the class lock stops two threads that call at the same time
        // from each building an instance, but every call pays for the lock.
        synchronized (LoggerControlManager.class) {
            if (mInstance == null) {
                mInstance = new LoggerControlManager();
            }
        }
        return mInstance;
    }

    /**
     * 清除的日期 超过指定天数，执行清除
     */
    private final int cleanDate = 6;

    /**
     * 开始记录
     */
    public void startRecord() {
        MyLogger.hasRecord = true;
    }

    /**
     * 停止
     */
    public void stopRecord() {
        MyLogger.hasRecord = false;
    }

}
