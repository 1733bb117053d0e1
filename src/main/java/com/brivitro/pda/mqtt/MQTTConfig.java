/*
 * Holds mutable static settings for the MQTT link: server URIs, credentials, client ID, timeout
 * and keep-alive seconds, and the subscription topic. init() derives the topic, so it must run
 * after CLIENT_ID is set.
 */
package com.brivitro.pda.mqtt;

public class MQTTConfig {
    /**
     * log 标签
     */
    public static  String TAG = "MQTT";
    /**
     * 设置 MQTT 测试环境
     */
    public static  String TEST_HOST = "tcp://10.9.65.209:1883";
    public static  String HOST = "tcp://mqtt-fat.example";

    public static   String USERNAME;
    public static   String PASSWORD;

    /**
     * 客户端的 ID
     */
    public static String CLIENT_ID;
    /**
     * 默认连接超时
     */
    public static int CONNECT_TIMEOUT = 10;
    /**
     * 默认心跳包时间
     */
    public static int KEEP_ALIVE_INTERVAL = 60;

    /**
     * 接收平台消息
     */
    public static String RESPONSE_TOPIC_USERINFO;

    public static void init() {
        // With CLIENT_ID "dev1" the topic becomes "iot/10086/dev1/message/adviceDevice". An unset
        // ID puts the text "null" in that slot.
        RESPONSE_TOPIC_USERINFO = "iot/10086/" + CLIENT_ID + "/message/adviceDevice";
    }
}
