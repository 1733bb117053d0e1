/*
 * Retrofit description of the attendance server's calls. Each method posts a fastjson JSONObject
 * as the request body to a relative path and returns a Call that has not yet run; its response is
 * wrapped in HttpEntity, with the payload type as the result. The paths have no leading slash, so
 * Retrofit appends them to the base URL's path; the base URL given when the service is built must
 * therefore end with a slash. The JSONObject bodies and the generic results need a converter such
 * as FastJsonConverterFactory on the Retrofit instance.
 */
package com.brivitro.attendance.component.http.api;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.http.core.HttpEntity;
import com.brivitro.attendance.component.http.rpto.DeviceInfoRPTO;
import com.brivitro.attendance.component.http.rpto.WaveStatusRPTO;
import com.brivitro.attendance.component.http.rpto.WaveTimeRPTO;
import com.brivitro.attendance.component.http.rqto.FeatureDataRQTO;
import com.brivitro.attendance.component.http.rqto.ScheduleRQTO;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 考勤接口: every call posts a JSON body to the path named after the method.
 */
public interface AttendanceService {
    @POST("getFeatureData")
    Call<HttpEntity<FeatureDataRQTO>> getFeatureData(@Body JSONObject body);

    @POST("queryDeviceInfoById")
    Call<HttpEntity<DeviceInfoRPTO>> queryDeviceInfoById(@Body JSONObject body);

    @POST("uploadAttendance")
    Call<HttpEntity<List<String>>> uploadAttendance(@Body JSONObject body);

    /**
     * The result parses straight into the local database entity UserInfo.
     */
    @POST("searchFeature")
    Call<HttpEntity<UserInfo>> searchFeature(@Body JSONObject body);

    @POST("waveLogin")
    Call<HttpEntity<SupplierInfoRQTO>> waveLogin(@Body JSONObject body);

    @POST("selectWaveTime")
    Call<HttpEntity<List<WaveTimeRPTO>>> selectWaveTime(@Body JSONObject body);

    /**
     * This call and the other callbacks type their result as Object, so the converter yields
     * fastjson's generic JSON value instead of a bean.
     */
    @POST("featureCallBack")
    Call<HttpEntity<Object>> featureCallBack(@Body JSONObject body);

    @POST("localLogIDUpload")
    Call<HttpEntity<Object>> localLogIDUpload(@Body JSONObject body);

    @POST("getSchedule")
    Call<HttpEntity<ScheduleRQTO>> getSchedule(@Body JSONObject body);

    @POST("cleanCacheCallback")
    Call<HttpEntity<Object>> cleanCacheCallback(@Body JSONObject body);

    @POST("getQueryUserInfoCallback")
    Call<HttpEntity<Object>> getQueryUserInfoCallback(@Body JSONObject body);

    @POST("getAppVersionCallback")
    Call<HttpEntity<Object>> getAppVersionCallback(@Body JSONObject body);

    @POST("getScheduleCallback")
    Call<HttpEntity<Object>> getScheduleCallback(@Body JSONObject body);

    @POST("updateScheduleCallback")
    Call<HttpEntity<Object>> updateScheduleCallback(@Body JSONObject body);

    @POST("reSubmitCallback")
    Call<HttpEntity<Object>> reSubmitCallback(@Body JSONObject body);

    @POST("queryWaveStatus")
    Call<HttpEntity<WaveStatusRPTO>> queryWaveStatus(@Body JSONObject body);
}
