package com.brivitro.attendance.component.db.entity;

/**
 * One attendance record. Time fields are nullable Long values, so an unset time reads as null
 * rather than 0.
 */
public class Attendance {
    public long id;
    public String employeeId;       // 中台ID
    public String temporaryId;      // 中台临时ID
    public String name;             // 姓名
    public String centerId;         // 网点ID
    public String attendanceDevice; // 考勤设备
    public Long attendanceTime;     // 考勤时间
    /**
     * Kept beside newAttendanceType. Only the newer field is a nullable Integer, so only it can
     * tell "not set" apart from 0.
     */
    @Deprecated
    public int attendanceType;      // 旧考勤类型
    public Integer newAttendanceType; // 新考勤类型
    public Long uploadTime;         // 上传时间
    public int uploadState;         // 上传状态
    public int sourcesType;         // 来源
    public int errorType;           // 错误类型
    public String errorMsg;         // 错误信息
    public int jobType;             // 岗位类型
    public String outsourceCompanyId;// 外包公司ID
    public String outsourceCompany; // 外包公司名称
    public Integer cardNoMd5;       // 卡号的md5值
}
