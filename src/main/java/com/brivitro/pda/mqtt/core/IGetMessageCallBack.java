package com.brivitro.pda.mqtt.core;

/**
 * The service calls both methods only when a callback is set. setMessage receives every arriving
 * message.
 */
public interface IGetMessageCallBack {
    /**
     * 显示到文本控件
     *
     * @param topic
     * @param message
     */
    void setMessage(String topic, String message);

    /**
     * 回调记录日志
     *
     * @param data
     */
    void logCallBack(String data);

}
