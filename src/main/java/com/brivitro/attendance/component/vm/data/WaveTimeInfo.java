package com.brivitro.attendance.component.vm.data;

import com.brivitro.attendance.component.enums.AttendanceType;

import java.io.Serializable;

/**
 * 波次登记信息: what the temporary registration screen collects and hands back to clock-in.
 */
public class WaveTimeInfo implements Serializable {
    public long date; // 考勤日期
    public AttendanceType attendanceType; // 上班/下班
    public int centerId; // 网点ID
    public String centerName; // 网点名称
    public int partnerId; // 合作商ID
    public String partnerName; // 合作商名称
    public int waveTimeId; // 波次ID
    public String waveTimeName; // 波次名称
    public long waveStartTime; // 波次开始时间
    public long waveEndTime; // 波次结束时间
}
