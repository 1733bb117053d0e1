/*
 * Enumerates the attendance modes, single, multi-person and wave, as integer codes with display
 * labels, plus a lookup from code to constant.
 */
package com.brivitro.attendance.component.enums;

public enum AttendanceMode {
    // 考勤模式 0 单人 1 多人 2 波次
    SINGLE_MODE(0, "单人打卡"),
    MULTIPLAYER_MODE(1, "多人打卡"),
    SAILINGS_MODE(2, "波次打卡");

    private int type;
    private String name;

    AttendanceMode(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the constant whose code matches, for example 2 gives SAILINGS_MODE, while 3 or any
     * other unlisted code gives null.
     */
    public static AttendanceMode valueOf(int type) {
        AttendanceMode[] values = AttendanceMode.values();
        for (AttendanceMode attendanceMode : values) {
            if (attendanceMode.type == type) {
                return attendanceMode;
            }
        }
        return null;
    }
}
