/*
 * Records tracking events as JSON lines on disk and echoes some of them to logcat. log lazily
 * builds the singleton, whose constructor sets the shared static TXTFormatStrategy. When hasRecord
 * is true, log wraps the current time, the event type's description and the content in a
 * CollectionEntity and passes its JSON on. showLog then writes a formatted logcat line for the
 * type, whatever hasRecord says.
 */
package com.brivitro.lib.aspectj.collection.log;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivitro.lib.aspectj.collection.entity.CollectionEntity;
import com.brivitro.lib.aspectj.collection.type.AllType;
import com.brivitro.lib.aspectj.collection.util.DateUtils;

/**
 * 打印日志工具类
 */
public class MyLogger {
    /**
     * 配置是否记录日志
     */
    public static boolean hasRecord = true;
    private static final String LOG_TAG = "AspectJ_Collection";

    // 生命周期
    private static final String LOG_LIFE_CYCLE = "生命周期:%s";
    // 控件
    private static final String LOG_VIEW_CLICK = "点击组件名称是:%s";
    // Dialog
    private static final String LOG_ALERT_ITEM = "AlertDialog点击的是:%s(选项)";
    private static final String LOG_ALERT_MESSAGE = "AlertDialog的内容是:%s";
    private static final String LOG_ALERT_MESSAGE_2 = "AlertDialog点击的是:%s(按钮)";
    // Toast
    private static final String LOG_TOAST = "Toast内容获取:%s";
    // 扫描
    private static final String LOG_SCAN = "扫描内容获取:%s";
    private static final String LOG_SCAN_CONTENT = "扫描内容:%s";
    // 自定义耗时
    private static final String LOG_CUSTOM_TIME_CONSUMING = "自定义-方法执行:%s";

    private static final String LOG_SCAN_TIME_CONSUMING = "扫描耗时:%s ms";
    private static final String LOG_DECODE_TIME_CONSUMING = "扫描解码耗时%s ms";


    private static volatile MyLogger sMyLogger;
    private static TXTFormatStrategy mTxtFormatStrategy;

    private MyLogger() {
        mTxtFormatStrategy = TXTFormatStrategy.newBuilder().build();
    }

    /**
     * Double-checked locking on the volatile field lets the constructor run at most once, so the
     * format strategy, and the writer thread it may start, is created at most once.
     */
    private static MyLogger getInstance() {
        if (sMyLogger == null) {
            synchronized (MyLogger.class) {
                if (sMyLogger == null) {
                    sMyLogger = new MyLogger();
                }
            }
        }
        return sMyLogger;
    }

    public static void log(AllType type, String content) {
        if (sMyLogger == null) {
            // Must run before the disk write, because mTxtFormatStrategy is only assigned in the
            // constructor.
            sMyLogger = getInstance();
        }
        if (hasRecord) {
            CollectionEntity entity = new CollectionEntity();
            entity.time = DateUtils.getTime();
            entity.type = type.getDesc();
            entity.content = content;
            String json = JSON.toJSONString(entity);
            mTxtFormatStrategy.log(json);
        }
        showLog(type, content);
    }

    private static void showLog(AllType type, String content) {
        // TOAST, HTTP_COLLECT and MQTT fall to default and print nothing. DIALOG_MESSAGE prints
        // two lines with the same content, one as dialog text and one as a button click.
        switch (type) {
            case LIFE_CYCLE:
                Log.d(LOG_TAG, String.format(LOG_LIFE_CYCLE, content));
                break;
            case VIEW_CLICK:
                Log.d(LOG_TAG, String.format(LOG_VIEW_CLICK, content));
                break;
            case DIALOG_ITEM:
                Log.d(LOG_TAG, String.format(LOG_ALERT_ITEM, content));
                break;
            case DIALOG_MESSAGE:
                Log.d(LOG_TAG, String.format(LOG_ALERT_MESSAGE, content));
                Log.d(LOG_TAG, String.format(LOG_ALERT_MESSAGE_2, content));
                break;
            case SCAN:
                Log.d(LOG_TAG, String.format(LOG_SCAN_CONTENT, content));
                break;
            case CUSTOM_TIME_CONSUMING:
                Log.d(LOG_TAG, String.format(LOG_CUSTOM_TIME_CONSUMING, content));
                break;
            default:
                break;
        }
    }
}
