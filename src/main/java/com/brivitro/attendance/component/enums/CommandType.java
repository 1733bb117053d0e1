/*
 * Lists the remote command kinds, each with a string code identical to its constant name and a
 * Chinese description of what it updates or queries.
 */
package com.brivitro.attendance.component.enums;

public enum CommandType {
    UPDATE_USER_INFO("UPDATE_USER_INFO", "更新人员"),
    CLEAN_CACHE("CLEAN_CACHE", "清空人员信息和特征库+全量更新所有人员信息"),
    UPDATE_TIMESTAMP("UPDATE_TIMESTAMP", "基于指定时间增量更新人员信息+特征值"),
    GET_USER_INFO("GET_USER_INFO", "指定查询XX人员在考勤机里面是否有相关信息"),
    GET_SCHEDULE("GET_SCHEDULE", "全量更新排班信息"),
    UPDATE_SCHEDULE("UPDATE_SCHEDULE", "单独更新指定人员和日期的排班信息"),
    RE_SUBMIT("RE_SUBMIT", "重新上报考勤信息");

    /**
     * No reverse lookup is defined here; because each type equals name(), Enum.valueOf(String)
     * finds a constant from its code.
     */
    public String type;
    public String name;

    CommandType(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
