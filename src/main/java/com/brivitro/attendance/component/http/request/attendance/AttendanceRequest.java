/*
 * Declares the attendance backend operations, each returning a SimpleJsonResponse around a typed
 * result. Query methods fetch feature data, device info, schedules, wave times and wave status.
 * Upload methods send attendance records, log content and a base64 photo. The methods named
 * ...Callback report back on a server command identified by commandId.
 */
package com.brivitro.attendance.component.http.request.attendance;

import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DeviceInfoRPTO;
import com.brivitro.attendance.component.http.rpto.WaveStatusRPTO;
import com.brivitro.attendance.component.http.rpto.WaveTimeRPTO;
import com.brivitro.attendance.component.http.rqto.AttendanceRQTO;
import com.brivitro.attendance.component.http.rqto.FeatureDataRQTO;
import com.brivitro.attendance.component.http.rqto.ScheduleRQTO;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;

import java.util.List;

public interface AttendanceRequest {
    /**
     * pageNum selects the page. The implementation fixes the page size at 500 and adds this
     * device's serial and centerId.
     */
    SimpleJsonResponse<FeatureDataRQTO> getFeatureData(List<Integer> featureStatusList, Long startAcquisitionTime, int pageNum);

    SimpleJsonResponse<DeviceInfoRPTO> queryDeviceInfoById();

    SimpleJsonResponse<List<String>> uploadAttendance(List<AttendanceRQTO> records);

    SimpleJsonResponse<UserInfo> searchFeature(String photoBase64Str);

    SimpleJsonResponse<SupplierInfoRQTO> waveLogin(String centerPasswordOrCompanyCode);

    /**
     * The implementation sends unix_timestamp only as a formatted date string under dateStr, not
     * as a number.
     */
    SimpleJsonResponse<List<WaveTimeRPTO>> selectWaveTime(long unix_timestamp, int outsourceId);

    SimpleJsonResponse<Object> featureCallBack(String mqttMessageId, String consumeResultDesc);

    SimpleJsonResponse<Object> localLogIDUpload(String content);

    /**
     * The argument is used as the page number, and the implementation fixes the page size at 200.
     */
    SimpleJsonResponse<ScheduleRQTO> getSchedule(int DEFAULT_PAGE);

    SimpleJsonResponse<Object> cleanCacheCallback(String commandId);

    /**
     * Sends the employee id, whether a feature exists, and the whole UserInfo object nested in the
     * body.
     */
    SimpleJsonResponse<Object> getQueryUserInfoCallback(String commandId, long userEmployeeId, boolean hasFeature, UserInfo userInfo);

    SimpleJsonResponse<Object> getAppVersionCallback(String commandId);

    SimpleJsonResponse<Object> getScheduleCallback(String commandId);

    SimpleJsonResponse<Object> updateScheduleCallback(String commandId);

    SimpleJsonResponse<Object> reSubmitCallback(String commandId);

    SimpleJsonResponse<WaveStatusRPTO> queryWaveStatus(long waveId, long centerId, int attendanceType);

}
