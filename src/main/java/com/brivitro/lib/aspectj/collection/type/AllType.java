/*
 * Tracking event kinds, each with a numeric code and a description that MyLogger writes into
 * records as the type.
 */
package com.brivitro.lib.aspectj.collection.type;

/**
 * 埋点类型
 */
public enum AllType {
    // 页面信息
    LIFE_CYCLE(10, "页面"),
    // View点击
    VIEW_CLICK(11, "点击"),
    // Dialog消息内容
    DIALOG_ITEM(12, "弹窗信息点击"),
    DIALOG_MESSAGE(13, "弹窗内容展示"),
    // Toast消息内容
    TOAST(14, "Toast内容"),
    // 扫描内容
    SCAN(15, "SCAN"),
    // Http请求统计
    HTTP_COLLECT(16, "HTTP"),
    // mqtt 收发消息
    MQTT(17, "MQTT_MSG"),
    // 自定义耗时
    CUSTOM_TIME_CONSUMING(100, "自定义_耗时统计"),
    ;
    private int type;
    private String desc;

    AllType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear search over the codes, and any unknown code falls back to SCAN. For example,
     * valueOf(100) gives CUSTOM_TIME_CONSUMING, but valueOf(99) gives SCAN.
     */
    public static AllType valueOf(int type) {
        AllType[] values = values();
        for (AllType tempType : values) {
            if (tempType.type == type) {
                return tempType;
            }
        }
        return SCAN;
    }
}
