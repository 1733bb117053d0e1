/*
 * Labels kinds of scan-timing events with a display description returned by getDesc, and unlike
 * AllType carries no numeric code.
 */
package com.brivitro.lib.aspectj.collection.type;

/**
 * 扫描事件类型(耗时统计)
 */
public enum ScanEventType {
    DIALOG_MESSAGE("弹窗内容"),
    DIALOG("弹窗点击"),
    VIEW_CLICK("按钮点击"),
    TOAST("Toast提示"),

    SCAN_CONSUMING("单票耗时"),
    SCAN_DECODE("解码耗时"),
    HTTP("网络请求"),
    ;

    private String desc;

    ScanEventType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
