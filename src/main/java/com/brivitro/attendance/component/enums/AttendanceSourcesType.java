/*
 * Enumerates where a punch record came from (face not found, offline recognition or online
 * recognition) as integer codes with labels, plus a reverse lookup.
 */
package com.brivitro.attendance.component.enums;

public enum AttendanceSourcesType {
    // 打卡数据来源
    NOF_FOUND_DATA(0, "找不到人脸打卡"),
    OFFLINE_DATA( 3, "离线识别"),
    ONLINE_DATA( 4, "在线识别");

    private int type;
    private String name;

    AttendanceSourcesType(int type, String name) {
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
     * Returns null for 1, 2 or any other code not listed.
     */
    public static AttendanceSourcesType valueOf(int type){
        AttendanceSourcesType[] values = AttendanceSourcesType.values();
        for (AttendanceSourcesType attendanceSourcesType : values) {
            if (attendanceSourcesType.type == type) {
                return attendanceSourcesType;
            }
        }
        return null;
    }
}
