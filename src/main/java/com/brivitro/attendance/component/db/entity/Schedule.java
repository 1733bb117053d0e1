package com.brivitro.attendance.component.db.entity;

/**
 * 排班
 */
public class Schedule {
    /**
     * Schedule dates and times are nullable Long values, so an unset time is null, not 0.
     */
    public long id;
    public int centerId;                // 网点id
    public String centerName;           // 网点名称
    public int employeeId;              // 员工id
    public String employeeName;         // 员工姓名
    public Long scheduleDate;           // 排班日期
    public Long scheduleStartTime;      // 排班开始时间
    public Long scheduleEndTime;        // 排班结束时间
    public Long scheduleEarlyTime;      // 最早时间
    public Long scheduleLateTime;       // 最晚时间
    public String bizNo;                // 网点编号
    public Integer cardNoMd5;           // 卡号的md5值
}
