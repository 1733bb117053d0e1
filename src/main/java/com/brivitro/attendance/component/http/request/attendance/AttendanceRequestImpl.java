/*
 * A singleton that turns each AttendanceRequest call into a JSON body and passes it to the
 * matching AttendanceService method from getApi(). The result is wrapped in a SimpleJsonResponse.
 * Device identity comes from TinySet: Token supplies the serial (sn) and app version, and
 * DeviceInfo supplies centerId. setupUrl picks the base URL from the Settings flag newHostEnable.
 * clearAndChangeBaseHost only delegates to clearService.
 */
package com.brivitro.attendance.component.http.request.attendance;

import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.http.HttpEnvConfig;
import com.brivitro.attendance.component.http.api.AttendanceService;
import com.brivitro.attendance.component.http.core.BaseRequest;
import com.brivitro.attendance.component.http.core.RetrofitClient;
import com.brivitro.attendance.component.http.request.SimpleClient;
import com.brivitro.attendance.component.http.response.SimpleJsonResponse;
import com.brivitro.attendance.component.http.rpto.DeviceInfoRPTO;
import com.brivitro.attendance.component.http.rpto.WaveStatusRPTO;
import com.brivitro.attendance.component.http.rpto.WaveTimeRPTO;
import com.brivitro.attendance.component.http.rqto.AttendanceRQTO;
import com.brivitro.attendance.component.http.rqto.FeatureDataRQTO;
import com.brivitro.attendance.component.http.rqto.ScheduleRQTO;
import com.brivitro.attendance.component.http.rqto.SupplierInfoRQTO;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.tinyset.TinySet;

import java.util.List;

public class AttendanceRequestImpl extends BaseRequest<AttendanceService> implements AttendanceRequest {

    /**
     * Created when the class loads. The field is public and non-final, so getInstance returns
     * whatever it holds at the time of the call.
     */
    public static AttendanceRequestImpl instance = new AttendanceRequestImpl();

    /**
     * Private so that other classes reach this object through getInstance.
     */
    private AttendanceRequestImpl() {
    }

    public static AttendanceRequestImpl getInstance() {
        return instance;
    }

    public void clearAndChangeBaseHost() {
        clearService();
    }

    @Override
    protected RetrofitClient createHttpClient() {
        SimpleClient retrofitClient = new SimpleClient();
        // Debug is switched on unconditionally for this client.
        retrofitClient.setDebug(true);
        return retrofitClient;
    }

    @Override
    protected String setupUrl() {
        try {
            // newHostEnable true gives NEW_ATTENDANCE_URL and false gives ATTENDANCE_URL.
            return TinySet.get(Settings.class).newHostEnable ? HttpEnvConfig.env.NEW_ATTENDANCE_URL : HttpEnvConfig.env.ATTENDANCE_URL;
        } catch (Exception e) {
            //读取host配置失败时使用默认地址
            return HttpEnvConfig.env.ATTENDANCE_URL;
        }

    }


    @Override
    protected Class<AttendanceService> setupServiceClass() {
        return AttendanceService.class;
    }


    @Override
    public SimpleJsonResponse<FeatureDataRQTO> getFeatureData(List<Integer> featureStatusList, Long startAcquisitionTime, int pageNum) {
        // Token and DeviceInfo are read on every call, so a changed serial or centerId takes
        // effect on the next request.
        Token token = TinySet.get(Token.class);
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        JSONObject body = new JSONObject();
        body.put("pageNum", pageNum);
        // The page size is fixed here, so callers move through the results only by changing
        // pageNum.
        body.put("pageSize", 500);
        body.put("centerId", deviceInfo.centerId);
        body.put("deviceId", token.sn);
        body.put("featureStatusList", featureStatusList);
        body.put("startAcquisitionTime", startAcquisitionTime);
        return new SimpleJsonResponse<>(getApi().getFeatureData(body));
    }

    @Override
    public SimpleJsonResponse<DeviceInfoRPTO> queryDeviceInfoById() {
        Token token = TinySet.get(Token.class);
        JSONObject body = new JSONObject();
        // Here the device serial goes under attendanceDevice, not under deviceId as in the other
        // bodies.
        body.put("attendanceDevice", token.sn);
        return new SimpleJsonResponse<>(getApi().queryDeviceInfoById(body));
    }

    @Override
    public SimpleJsonResponse<List<String>> uploadAttendance(List<AttendanceRQTO> records) {
        JSONArray datas = new JSONArray();
        // The records are added as objects and serialized with the body, so an empty list sends an
        // empty datas array.
        datas.addAll(records);
        JSONObject body = new JSONObject();
        body.put("datas", datas);
        return new SimpleJsonResponse<>(getApi().uploadAttendance(body));
    }


    @Override
    public SimpleJsonResponse<UserInfo> searchFeature(String photoBase64Str) {
        Token token = TinySet.get(Token.class);
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        JSONObject body = new JSONObject();
        body.put("centerId", deviceInfo.centerId);
        body.put("deviceId", token.sn);
        body.put("photoBase64Str", photoBase64Str);
        return new SimpleJsonResponse<>(getApi().searchFeature(body));
    }

    @Override
    public SimpleJsonResponse<SupplierInfoRQTO> waveLogin(String centerPasswordOrCompanyCode) {
        Token token = TinySet.get(Token.class);
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        JSONObject body = new JSONObject();
        body.put("appVersion", token.versionName);
        body.put("centerId", deviceInfo.getCenterId());
        // The password or company code is put into the body as given, next to the app version,
        // centerId, serial and OS release.
        body.put("centerPasswordOrCompanyCode", centerPasswordOrCompanyCode);
        body.put("deviceId", token.sn);
        // 手机系统版本
        body.put("phoneSystemVersion", Build.VERSION.RELEASE);
        return new SimpleJsonResponse<>(getApi().waveLogin(body));
    }

    @Override
    public SimpleJsonResponse<List<WaveTimeRPTO>> selectWaveTime(long unix_timestamp, int outsourceId) {
        Token token = TinySet.get(Token.class);
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        JSONObject body = new JSONObject();
        body.put("appVersion", token.versionName);
        body.put("centerId", deviceInfo.getCenterId());
        // Only the formatted string from DateUtils.getSpecYmdHms is sent; the raw number is
        // dropped.
        body.put("dateStr", DateUtils.getSpecYmdHms(unix_timestamp));
        body.put("outsourceId", outsourceId);
        body.put("deviceId", token.sn);
        // 手机系统版本
        body.put("phoneSystemVersion", Build.VERSION.RELEASE);
        return new SimpleJsonResponse<>(getApi().selectWaveTime(body));
    }

    @Override
    public SimpleJsonResponse<Object> featureCallBack(String mqttMessageId, String consumeResultDesc) {
        JSONObject body = new JSONObject();
        // The body carries only the message id and the result text, with no device or center
        // fields.
        body.put("mqttMessageId", mqttMessageId);
        // 消费结果描述
        body.put("consumeResultDesc", consumeResultDesc);
        return new SimpleJsonResponse<>(getApi().featureCallBack(body));
    }

    @Override
    public SimpleJsonResponse<Object> localLogIDUpload(String content) {
        JSONObject body = new JSONObject();
        // The serial is read inline from Token, so this body identifies the device under deviceId.
        body.put("deviceId", TinySet.get(Token.class).sn);
        body.put("content", content);
        return new SimpleJsonResponse<>(getApi().localLogIDUpload(body));
    }

    @Override
    public SimpleJsonResponse<ScheduleRQTO> getSchedule(int DEFAULT_PAGE) {
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        JSONObject body = new JSONObject();
        // The page size here is 200, not the 500 used by getFeatureData.
        body.put("pageNum", DEFAULT_PAGE);
        body.put("pageSize", 200);
        body.put("centerId", deviceInfo.centerId);
        return new SimpleJsonResponse<>(getApi().getSchedule(body));
    }

    @Override
    public SimpleJsonResponse<Object> cleanCacheCallback(String commandId) {
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        // completionTime is taken from TimeManager when the body is built, not when the server
        // receives it.
        body.put("completionTime", TimeManager.getInstance().getTime());
        return new SimpleJsonResponse<>(getApi().cleanCacheCallback(body));
    }

    @Override
    public SimpleJsonResponse<Object> getQueryUserInfoCallback(String commandId,
                                                               long userEmployeeId,
                                                               boolean hasFeature, UserInfo userInfo) {
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        body.put("userEmployeeId", userEmployeeId);
        body.put("hasFeature", hasFeature);
        // userInfo is put in as an object and serialized as a nested JSON object next to
        // userEmployeeId and hasFeature.
        body.put("userInfo", userInfo);
        return new SimpleJsonResponse<>(getApi().getQueryUserInfoCallback(body));
    }

    @Override
    public SimpleJsonResponse<Object> getAppVersionCallback(String commandId) {
        // This and the next two callbacks send only commandId and differ only in which service
        // method they call.
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        return new SimpleJsonResponse<>(getApi().getAppVersionCallback(body));
    }

    @Override
    public SimpleJsonResponse<Object> getScheduleCallback(String commandId) {
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        return new SimpleJsonResponse<>(getApi().getScheduleCallback(body));
    }

    @Override
    public SimpleJsonResponse<Object> updateScheduleCallback(String commandId) {
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        return new SimpleJsonResponse<>(getApi().updateScheduleCallback(body));
    }

    @Override
    public SimpleJsonResponse<Object> reSubmitCallback(String commandId) {
        JSONObject body = new JSONObject();
        body.put("commandId", commandId);
        return new SimpleJsonResponse<>(getApi().reSubmitCallback(body));
    }

    @Override
    public SimpleJsonResponse<WaveStatusRPTO> queryWaveStatus(long waveId, long centerId, int attendanceType) {
        // centerId comes from the caller, not from DeviceInfo, so the caller decides which center
        // is queried.
        JSONObject body = new JSONObject();
        body.put("waveId", waveId);
        body.put("centerId", centerId);
        body.put("attendanceType", attendanceType);
        return new SimpleJsonResponse<>(getApi().queryWaveStatus(body));
    }
}
