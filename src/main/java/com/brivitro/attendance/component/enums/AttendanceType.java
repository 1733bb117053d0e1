/*
 * Maps the two attendance directions to the integer codes and display labels that getType and
 * getName return.
 */
package com.brivitro.attendance.component.enums;

public enum AttendanceType {
    // 考勤类型 0 上班 1 下班
    ON_DUTY(0, "上班"),
    OFF_DUTY(1, "下班");

    private int type;
    private String name;

    AttendanceType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
