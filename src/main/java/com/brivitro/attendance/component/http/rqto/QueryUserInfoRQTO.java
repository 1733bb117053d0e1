/*
 * Answers a command id with one UserInfo, the employee id and whether that employee has feature
 * data.
 */
package com.brivitro.attendance.component.http.rqto;

import com.brivitro.attendance.component.db.entity.UserInfo;

public class QueryUserInfoRQTO {
    public String commandId;
    public UserInfo userInfo;
    public String userEmployeeId;
    //员工是否有特征
    public boolean hasFeature;
}
