package com.brivitro.attendance.component.db.entity;

/**
 * 用户信息
 */
public class UserInfo {
    /**
     * Fields marked by a nullable Integer or Long can be null; the int fields default to 0.
     */
    public long id;
    public String employeeId;       // 员工ID
    public String name;             // 员工姓名
    public String mobile;           // 手机号
    public String centerId;         // 中心code
    public String centerName;       // 中心名称
    public String cardNo;           // 卡号
    public String feature;          // 特征值
    public Integer type;            // 岗位
    public String orgId;            // 组织ID
    public String orgPath;          // 组织PATH
    public String photoFileName;    // 照片文件名称
    public String photoFileUrl;     // 照片url
    public String waveId;           // 波次id
    public String bizNo;            // 业务号，网点编号
    public String featureStatus;    // 特征获取结果
    public int errorType;           // 错误类型
    public String outsourceCompany; // 外包公司
    public String errorMessage;     // 错误信息
    public String deviceIds;        // 设备ID
    public String isBottomDb;       // 底库
    /**
     * Starts at 0 rather than null, so a user who has never matched reads as 0.
     */
    public Long lastUsedTime = 0L;  // 最后一次比对成功的时间，时间戳
    public Integer cardNoMd5;       // 卡号的md5值
    public Long gmtModified;        // 记录修改时间
    public Integer onLineAttendanceType; // 在线考勤权限
}
