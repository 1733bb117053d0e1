package com.sensetime.ssidmobile.sdk.binocularrecognition;

/**
 * Receives the messages that Launcher.CallLogger forwards from the native layer.
 */
public interface OnLogsCallback {
    /**
     * 传递日志数据
     *
     * @param level 等级
     * @param msg   消息
     */
    void onLogs(int level, String msg);
}
