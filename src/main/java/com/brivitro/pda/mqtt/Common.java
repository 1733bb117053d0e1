/*
 * Defines string constants naming the connected and disconnected states.
 */
package com.brivitro.pda.mqtt;

public class Common {
    /**
     * 连接状态
     */
    public static final String ONLINE = "client_connected";
    public static final String OFFLINE = "client_disconnected";
}
