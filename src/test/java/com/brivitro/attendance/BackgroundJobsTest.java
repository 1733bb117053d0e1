/*
 * Robolectric tests that drive the app's background work with hand-sent minute ticks and a movable
 * clock. Each test starts from the ready home screen and seeds the test server through Kiosk.admin
 * or the local database directly. It then broadcasts ACTION_TIME_TICK and polls with
 * Host.idleUntil until the database, stored settings or callbacks reach the expected state.
 * TimeManager.setTime shifts the app's time, so a day change or a busy window can be reached
 * without waiting.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.brivitro.attendance.base.widget.NoRegisterDialog;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.dao.AttendanceDao;
import com.brivitro.attendance.component.db.dao.UserInfoDao;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.dispatch.ModeDispatch;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.http.interceptor.AOPInterceptor;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.TimeManager;
import com.brivitro.host.Host;
import com.brivitro.tinyset.TinySet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Work the app does in the background once the face module has started: user, feature and
 * schedule downloads, the upload of pending records, the day change and the busy-time dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        home = Kiosk.readyHome();
    }

    private static UserInfoDao users() {
        return DatabaseManager.getInstance().mDatabase.userInfoDao();
    }

    private static AttendanceDao records() {
        return DatabaseManager.getInstance().mDatabase.attendanceDao();
    }

    /**
     * The minute tick the system sends.
     */
    private static void tick() {
        // The system sends ACTION_TIME_TICK once a minute, so each call counts as one minute
        // passing; the short idle lets the receivers run.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Host.idle(50);
    }

    private static void user(String id, String name, String status) {
        // JSON built by concatenation: cardNoMd5 is written unquoted, so id has to be numeric, and
        // featureStatus is the value the tests vary.
        Kiosk.admin("user", "{\"employeeId\":\"" + id + "\",\"name\":\"" + name + "\",\"centerId\":\"1001\",\"type\":1,\"cardNoMd5\":" + id
                + ",\"feature\":\"f" + id + "\",\"featureStatus\":\"" + status + "\"}");
    }

    @Test
    public void usersAndSchedulesComeDownAndLaterChangesFollowEveryTenMinutes() {
        user("30001", "陈静", "1");
        // Status "3" marks the feature that the later check expects to be removed.
        user("30002", "刘洋", "3");
        Kiosk.admin("schedule", "{\"centerId\":1001,\"employeeId\":30001,\"employeeName\":\"陈静\",\"cardNoMd5\":30001}");
        // A different centerId, so only one of the two schedules should be stored.
        Kiosk.admin("schedule", "{\"centerId\":9999,\"employeeId\":30009,\"employeeName\":\"别处\",\"cardNoMd5\":30009}");
        // the face SDK refused its licence; the test stands in for its success
        home.onSuccess();
        // Up to 15 s because users and schedules arrive through the background download.
        assertTrue(Host.idleUntil(() -> users().getDataByEmployeeId("30001") != null
                && DatabaseManager.getInstance().mDatabase.scheduleDao().findAllRoster(0, 10).size() == 1, 15000));
        assertTrue("a user whose feature was withdrawn is dropped once the pages are in",
                Host.idleUntil(() -> users().getDataByEmployeeId("30002") == null, 5000));

        // Added on the server after the first sync; the ten ticks that follow make the ten minutes
        // the test name gives for picking up changes.
        user("30003", "周敏", "1");
        for (int i = 0; i < 10; i++) {
            tick();
        }
        assertTrue(Host.idleUntil(() -> users().getDataByEmployeeId("30003") != null, 10000));
    }

    @Test
    public void pendingRecordsAreUploadedAfterFiveMinutesAndRejectedOnesMarked() {
        home.onSuccess();
        Host.idle(500);
        Attendance good = new Attendance();
        good.name = "陈静";
        good.employeeId = "30001";
        good.attendanceTime = System.currentTimeMillis();
        // This record has an employee id; the one below has none and is expected to be rejected by
        // the server.
        records().insert(good);
        Attendance nobody = new Attendance();
        nobody.name = "无名";
        nobody.attendanceTime = System.currentTimeMillis() + 1;
        records().insert(nobody);

        // Six ticks, one more than the five minutes the test name gives for the upload.
        for (int i = 0; i < 6; i++) {
            tick();
        }
        assertTrue(Host.idleUntil(() -> records().getAllUnUpload().size() == 1, 10000));
        assertEquals("a rejected record stays pending", "无名", records().getAllUnUpload().get(0).name);
        // The server keeps exactly one accepted attendance entry.
        assertEquals(1, Kiosk.state().getJSONObject("attendance").size());
    }

    @Test
    public void theDayChangeDropsOldRecordsAndRefreshesTheDeviceQuietly() {
        Attendance old = new Attendance();
        old.name = "旧记录";
        // 40 days back, old enough to be purged at the day change.
        old.attendanceTime = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;
        old.uploadState = 1;
        records().insert(old);
        Attendance pending = new Attendance();
        pending.name = "未上传";
        // The same age but with the default uploadState, so it must survive the purge.
        pending.attendanceTime = old.attendanceTime + 1;
        records().insert(pending);
        // The server's device record gets a new centre name, so a quiet refresh shows up in the
        // stored DeviceInfo.
        Kiosk.admin("device", "{\"sn\":\"" + Kiosk.SN + "\",\"centerId\":\"1001\",\"centerName\":\"上海转运中心二部\",\"centerCode\":\"C1001\","
                + "\"password\":\"" + Kiosk.PASSWORD + "\",\"areaId\":\"21\",\"areaName\":\"华东一区\"}");

        // One minute past tomorrow's start; the next tick then sees a new day.
        TimeManager.getInstance().setTime(DateUtils.getTomorrowStartTime() + 60000);
        tick();
        assertTrue(Host.idleUntil(() -> "上海转运中心二部".equals(TinySet.get(DeviceInfo.class).centerName), 10000));
        // Every time from 0 to Long.MAX_VALUE, first ten rows.
        List<Attendance> left = records().findAll(0, 10, 0, Long.MAX_VALUE);
        assertEquals("only uploaded records expire", 1, left.size());
        assertEquals("未上传", left.get(0).name);
        Host.idle(300);
        assertFalse("a registered kiosk is not told it is unregistered",
                ShadowDialog.getLatestDialog() instanceof NoRegisterDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBinaryBodyPassesTheHttpRecordUnchanged() throws IOException {
        // Several of these bytes are not valid UTF-8 on their own, so any round trip of the body
        // through a String would change them.
        byte[] picture = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10, (byte) 0x80, (byte) 0x9f};
        // The bytes go to the server base64-encoded inside the JSON and are fetched back raw from
        // /photos/9.
        Kiosk.admin("user", "{\"employeeId\":\"9\",\"photo\":\"" + Base64.encodeToString(picture, Base64.NO_WRAP) + "\"}");
        // A fresh client whose only interceptor is AOPInterceptor, so any change to the body can
        // only come from it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AOPInterceptor()).build();
        Request request = new Request.Builder().url(System.getProperty("attendance.server") + "/photos/9").build();
        // try-with-resources closes the response and its body.
        try (Response response = client.newCall(request).execute()) {
            assertArrayEquals(picture, response.body().bytes());
        }
    }

    @Test
    public void busyTimesSwitchToMultiModeAndBack() {
        // The window opens two minutes from now and lasts two minutes, formatted HH:mm, for
        // example 09:15-09:17.
        long start = System.currentTimeMillis() + 120000;
        SimpleDateFormat minute = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String window = minute.format(new Date(start)) + "-" + minute.format(new Date(start + 120000));
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        DeviceInfo.DevicePeaksDTO peak = new DeviceInfo.DevicePeaksDTO();
        peak.type = 1;
        // The same weekday as the window, so the peak applies today.
        peak.week = DateUtils.getWeekOfDate(new Date(start));
        peak.startTime = window;
        // List.of is immutable; the copy keeps devicePeaks a mutable ArrayList.
        deviceInfo.devicePeaks = new ArrayList<>(List.of(peak));
        TinySet.set(deviceInfo);

        List<Object> changes = new ArrayList<>();
        ModeDispatch dispatch = ModeDispatch.getInstance();
        dispatch.setCallback(new ModeDispatch.AutoChangeModeCallback() {
            @Override
            public void onModeChangeToMulti(AttendanceType type) {
                changes.add(type);
            }

            @Override
            public void onModeBackToSingle() {
                changes.add("single");
            }
        });
        // Called after TinySet.set, so the peak just stored is in place when it is read.
        dispatch.getBusyTime();
        tick();
        // At the real clock, two minutes before the window opens, nothing switches.
        assertTrue(changes.isEmpty());
        TimeManager.getInstance().setTime(start);
        tick();
        TimeManager.getInstance().setTime(start + 60000);
        tick();
        // Ticks at the start minute and one minute later give a single switch, with peak type 1
        // arriving as ON_DUTY.
        assertEquals(List.of(AttendanceType.ON_DUTY), changes);
        // the tick of the end minute is missed: the next one still ends the window
        TimeManager.getInstance().setTime(start + 180000);
        // start + 3 minutes lies one minute past the window's end at start + 2 minutes.
        tick();
        assertEquals(List.of(AttendanceType.ON_DUTY, "single"), changes);
        assertNotNull(home);
    }
}
