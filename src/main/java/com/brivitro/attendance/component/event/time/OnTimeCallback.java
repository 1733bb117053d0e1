package com.brivitro.attendance.component.event.time;

/**
 * 系统时间监听回调
 */
public interface OnTimeCallback {
    /**
     * 时间变更
     */
    void onTimeTick();
}
