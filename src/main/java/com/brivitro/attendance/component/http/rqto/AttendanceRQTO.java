/*
 * Mutable request body for one attendance record. It says who checked in, when, where and on which
 * device, and adds error details, temporary entry labels, identity, job type and company fields.
 */
package com.brivitro.attendance.component.http.rqto;

public class AttendanceRQTO {
    public String id;
    public String centerId;
    public int sources = 0;//来源
    /**
     * The boxed Long and Integer fields can be left null, while the int fields such as sources,
     * errorType and jobType start at 0.
     */
    public Long employeeId;
    public Integer attendanceType;
    public Long attendanceTime;
    public Long uploadTime;
    public String attendanceAreaId;
    public String attendanceArea;
    public String attendanceDevice;
    public int errorType;
    public String errorMsg;
    public String name;
    //进仓临时其他id
    public String temporaryId;
    //进仓临时其他名称
    public String temporaryName;
    public int sourcesType;
    //人员身份证号
    public String idCard;
    //身份证号md5的前
    public Integer cardNoMd5;
    // 工种
    public int jobType;
    // 供应商id
    public String supplierId;
    // 供应商名称
    public String supplierName;

    // 外包公司id
    public String outsourceCompanyId;
    // 外包公司
    public String outsourceCompany;
}
