/*
 * Converts a stored attendance row into the request object AutoUploadManager sends. It merges the
 * row's own fields with device details and the token serial number, read from TinySet on every
 * call.
 */
package com.brivitro.attendance.component.event.upload;

import android.text.TextUtils;

import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.http.rqto.AttendanceRQTO;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.tinyset.TinySet;

public class UploadTransfer {

    /**
     * The id is sent as a string so that the failed IDs the server returns can be matched with
     * String.valueOf(attendance.id). employeeId is parsed only when it is non-empty; text that is
     * not numeric makes Long.valueOf throw NumberFormatException. uploadTime is the time of
     * conversion, not a stored value.
     */
    public AttendanceRQTO transfer(Attendance data) {
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        Token token = TinySet.get(Token.class);

        AttendanceRQTO complexRealData = new AttendanceRQTO();
        complexRealData.id = data.id + "";
        complexRealData.centerId = deviceInfo.centerId;
        complexRealData.name = data.name;
        complexRealData.attendanceType = data.newAttendanceType;
        complexRealData.attendanceTime = data.attendanceTime;
        complexRealData.attendanceDevice = token.sn;
        complexRealData.attendanceArea = deviceInfo.areaName;
        complexRealData.attendanceAreaId = deviceInfo.areaId;
        if (!TextUtils.isEmpty(data.employeeId)) {
            complexRealData.employeeId = Long.valueOf(data.employeeId);
        }
        complexRealData.cardNoMd5 = data.cardNoMd5;
        complexRealData.uploadTime = TimeManager.getInstance().getTime();
        complexRealData.sources = 0;
        complexRealData.jobType = data.jobType;
        complexRealData.temporaryId = data.temporaryId;
        complexRealData.outsourceCompanyId = data.outsourceCompanyId;
        complexRealData.outsourceCompany = data.outsourceCompany;
        complexRealData.errorType = data.errorType;
        complexRealData.errorMsg = data.errorMsg;
        complexRealData.sourcesType = data.sourcesType;


        return complexRealData;
    }
}
