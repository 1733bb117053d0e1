/*
 * Drives the clock-in screen by handing it recognition results through onResult, after setUp has
 * brought the kiosk from launch to the face screen with three users and one roster seeded in the
 * back office. The tests check outcomes in three places: the local attendance table through
 * records(), what the back office received through uploaded(), and the screen's bound views. They
 * cover multi-person mode behind the admin password, the on or off duty question in single mode, a
 * clock-in decided by the roster, the online search after two misses, wave mode with its temporary
 * registration, and the lock after wrong passwords.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.brivitro.attendance.base.widget.AdminLoginDialog;
import com.brivitro.attendance.base.widget.BottomLoginDialog;
import com.brivitro.attendance.base.widget.SDKInitFailDialog;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.enums.AttendanceMode;
import com.brivitro.attendance.component.enums.AttendanceSourcesType;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.ui.NewBinocularFaceActivity;
import com.brivitro.attendance.component.ui.TemporaryRegisterActivity;
import com.brivitro.host.Host;
import com.sensetime.ssidmobile.sdk.binocularrecognition.model.BinocularRecognitionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.List;

/**
 * Clock-in, from the point where the face SDK hands over a result: its licence is refused, so the
 * tests play the SDK's part from there on.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * The face screen that setUp reaches; every test works on this one instance.
     */
    private NewBinocularFaceActivity face;

    @Before
    public void setUp() {
        // The reset comes first so each test starts from an empty back office, and register() ties
        // the kiosk to centre 1001, the same centerId the seeded users carry.
        Kiosk.reset();
        Kiosk.register();
        // Three users of types 1, 2 and 3 whose cardNoMd5 equals their employeeId; the tests pass
        // these numbers as face ids and expect the matching employeeId in the records.
        Kiosk.admin("user", "[{\"employeeId\":\"20001\",\"name\":\"张伟\",\"centerId\":\"1001\",\"type\":1,\"cardNoMd5\":20001,\"feature\":\"f1\"},"
                + "{\"employeeId\":\"20002\",\"name\":\"李娜\",\"centerId\":\"1001\",\"type\":2,\"cardNoMd5\":20002,\"feature\":\"f2\"},"
                + "{\"employeeId\":\"20005\",\"name\":\"赵敏\",\"centerId\":\"1001\",\"type\":3,\"cardNoMd5\":20005,\"feature\":\"f5\"}]");
        // The roster is built around the current time and covers only the third user: start one
        // hour back (now - 3600000 ms), late mark one hour ahead, early mark two hours ahead, end
        // three hours ahead. A clock-in during the test therefore falls between the start and the
        // late mark.
        long now = System.currentTimeMillis();
        Kiosk.admin("schedule", "{\"centerId\":1001,\"employeeId\":20005,\"employeeName\":\"赵敏\",\"cardNoMd5\":20005,"
                + "\"scheduleStartTime\":" + (now - 3600000) + ",\"scheduleLateTime\":" + (now + 3600000) + ",\"scheduleEarlyTime\":" + (now + 7200000)
                + ",\"scheduleEndTime\":" + (now + 10800000) + "}");
        HomeActivity home = Kiosk.home();
        // The SDKInitFailDialog is the sign that the face SDK has answered; setUp waits up to 10 s
        // for it before taking the SDK's place.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SDKInitFailDialog, 10000);
        // the SDK refused its licence; from here the test stands in for its success
        home.onSuccess();
        // The one-element array holds the launched activity because a lambda can only capture
        // effectively final locals; launchNext is polled for up to 15 s while the users download,
        // until it yields the face screen.
        Activity[] next = new Activity[1];
        assertTrue("the downloaded users open clock-in",
                Host.idleUntil(() -> (next[0] = Host.launchNext(home)) instanceof NewBinocularFaceActivity, 15000));
        face = (NewBinocularFaceActivity) next[0];
    }

    /**
     * Builds a result holding one (faceId, score) pair, or an empty pair array when faceId is 0,
     * which the tests use for a face with no match. The jpeg is passed as the captured image and
     * the remaining fields are null.
     */
    private static BinocularRecognitionResult recognised(int faceId, float score, byte[] jpeg) {
        // Java cannot create a generic array, so raw Pair arrays are assigned to the typed
        // variable, and the unchecked warning is suppressed on this declaration only.
        @SuppressWarnings("unchecked")
        Pair<Integer, Float>[] results = faceId == 0 ? new Pair[0] : new Pair[]{new Pair<>(faceId, score)};
        return new BinocularRecognitionResult(0.9f, jpeg, null, null, null, null, null, null, null, null, null, results);
    }

    /**
     * Fills an 8x8 bitmap with one ARGB colour and compresses it to JPEG at quality 90, giving
     * real image bytes that are small enough to put in a result or in a user's stored photo.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Reads the attendance rows straight from the DAO, without going through any screen, so the
     * assertions see what was actually written.
     */
    private static List<Attendance> records() {
        return DatabaseManager.getInstance().mDatabase.attendanceDao().findAll(0, 100, 0, Long.MAX_VALUE);
    }

    /**
     * The size of the back office's "attendance" object is the number of uploads it has received.
     */
    private static Collection<Object> uploaded() {
        return Kiosk.state().getJSONObject("attendance").values();
    }

    /**
     * Reads tv_value inside a row layout; the register screen shows its wave and partner as such
     * rows.
     */
    private static String value(View row) {
        return ((android.widget.TextView) row.findViewById(com.brivitro.attendance.base.R.id.tv_value)).getText().toString();
    }

    /**
     * Sends only ACTION_DOWN at (1, 1) with no matching UP. The single-mode confirm button is
     * driven this way and the test then waits for a record, so that button acts on the down event
     * alone.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /**
     * Fails the test unless, within 5 s, the newest dialog is of the given type and is showing;
     * only then is it returned.
     */
    private static Dialog dialog(Class<? extends Dialog> type) {
        assertTrue(Host.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * split_edit_text is the password field shared by the admin login dialogs.
     */
    private static void enterPassword(Dialog dialog, String password) {
        ((android.widget.EditText) dialog.findViewById(com.brivitro.attendance.base.R.id.split_edit_text)).setText(password);
    }

    @Test
    public void multiModeAfterTheAdminLoginRecordsAndUploadsEachFaceOnce() {
        // The multi-person icon does not switch modes by itself: the mode changes to
        // MULTIPLAYER_MODE only after the correct password is entered and txt_on_work is tapped.
        face.mDatabinding.ivMulti.performClick();
        Dialog login = dialog(AdminLoginDialog.class);
        enterPassword(login, Kiosk.PASSWORD);
        login.findViewById(com.brivitro.attendance.base.R.id.txt_on_work).performClick();
        Host.idleUntil(() -> face.mViewModel.mode == AttendanceMode.MULTIPLAYER_MODE, 5000);
        assertTrue(face.mDatabinding.ivMulti.isSelected());

        // After the first face the upload carries attendanceType 0, and the local row's
        // uploadState becomes 1 once the upload has gone through.
        face.onResult(100, recognised(20001, 0.95f, jpeg(0xff336699)));
        assertTrue(Host.idleUntil(() -> uploaded().size() == 1, 10000));
        JSONObject sent = (JSONObject) uploaded().iterator().next();
        assertEquals(20001L, sent.getLongValue("employeeId"));
        assertEquals("on duty", 0, sent.getIntValue("attendanceType"));
        assertTrue(Host.idleUntil(() -> records().get(0).uploadState == 1, 5000));
        // the tip panel shows through the binding, green for success
        assertTrue(Host.idleUntil(() -> face.mDatabinding.llTips.getVisibility() == View.VISIBLE, 3000));
        assertTrue("the result text shows in the tip panel", face.mDatabinding.tvAttendanceTips.isShown());

        // the same face again is not recorded twice
        face.onResult(100, recognised(20001, 0.95f, jpeg(0xff336699)));
        // A fixed wait is used rather than idleUntil, because the check is that no second row
        // appears.
        Host.idle(500);
        assertEquals(1, records().size());
    }

    @Test
    public void singleModeAsksOnOrOffDutyAndRecordsTheAnswer() {
        // The screen opens in SINGLE_MODE, so the second user's face raises the question in
        // llSingle instead of being recorded at once.
        assertEquals(AttendanceMode.SINGLE_MODE, face.mViewModel.mode);
        face.onResult(100, recognised(20002, 0.95f, jpeg(0xff996633)));
        assertTrue(Host.idleUntil(() -> face.mDatabinding.llSingle.getVisibility() == View.VISIBLE, 3000));
        assertEquals("李娜 你好~", face.mDatabinding.tvTips.getText().toString());
        assertTrue("the greeting shows with the confirm buttons", face.mDatabinding.tvTips.isShown());

        // a tap on the privacy link under the buttons opens the policy and keeps the question
        android.widget.TextView notice = face.mDatabinding.txtAgain;
        // The tap point comes from the text layout. x is the horizontal position of character 15
        // plus the left padding, and y is the middle of that character's line plus the top
        // padding. For example, a line running from 0 to 20 gives y = paddingTop + 10, which lands
        // the touch on the link span whatever the screen size.
        android.text.Layout text = notice.getLayout();
        float x = notice.getTotalPaddingLeft() + text.getPrimaryHorizontal(15);
        float y = notice.getTotalPaddingTop() + (text.getLineTop(text.getLineForOffset(15)) + text.getLineBottom(text.getLineForOffset(15))) / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed 50 ms later by an UP at the same point makes a full tap, which the
        // link's span needs in order to fire.
        notice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        notice.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(100);
        // The exact class is compared, so the check passes only when the policy appears in a plain
        // Dialog and not in one of the app's dialog subclasses.
        assertEquals("the policy shows", Dialog.class, ShadowDialog.getLatestDialog().getClass());
        assertEquals("the question stays", View.VISIBLE, face.mDatabinding.llSingle.getVisibility());

        // The off-duty answer is stored as newAttendanceType 1 and is then uploaded.
        touch(face.mDatabinding.txtConfirmOff);
        assertTrue(Host.idleUntil(() -> records().size() == 1, 5000));
        assertEquals("off duty", Integer.valueOf(1), records().get(0).newAttendanceType);
        assertTrue(Host.idleUntil(() -> uploaded().size() == 1, 10000));
    }

    @Test
    public void aRosteredWorkerIsClockedByTheRosterWithoutAsking() {
        // The third user is on the roster, and the current time is after scheduleStartTime and
        // before scheduleLateTime. The record is therefore on duty (type 0), the question panel
        // stays hidden, and the tip starts with the user's name.
        face.onResult(100, recognised(20005, 0.95f, jpeg(0xff339966)));
        assertTrue(Host.idleUntil(() -> records().size() == 1, 5000));
        assertEquals("on duty within the roster's start window", Integer.valueOf(0), records().get(0).newAttendanceType);
        assertTrue(face.mDatabinding.tvTips.getText().toString().startsWith("赵敏,"));
        assertTrue(face.mDatabinding.llSingle.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aFaceNotMatchedTwiceInARowIsSearchedOnline() {
        // The extra user has a photo but no feature, so no local match can be made. The same photo
        // bytes are then sent as the unmatched capture.
        byte[] photo = jpeg(0xff123456);
        Kiosk.admin("user", "{\"employeeId\":\"20003\",\"name\":\"王芳\",\"centerId\":\"1001\",\"type\":1,\"cardNoMd5\":20003,"
                + "\"photo\":\"" + Base64.encodeToString(photo, Base64.NO_WRAP) + "\"}");
        // A face id of 0 yields an empty pair array. After the first miss no row exists, and only
        // the second miss in a row leads to the online search, whose row carries the ONLINE_DATA
        // source type.
        face.onResult(100, recognised(0, 0f, photo));
        Host.idle(300);
        assertTrue("the first miss only retries", records().isEmpty());
        face.onResult(100, recognised(0, 0f, photo));
        assertTrue(Host.idleUntil(() -> records().size() == 1, 10000));
        assertEquals("20003", records().get(0).employeeId);
        assertEquals(AttendanceSourcesType.ONLINE_DATA.getType(), records().get(0).sourcesType);
    }

    @Test
    public void waveModeRegistersATemporaryWaveAndCountsItsFaces() {
        long start = System.currentTimeMillis();
        // The supplier code SD30001 is what the wave login accepts as its account; the wave, 7001,
        // runs for one hour from start and has a capacity of 5.
        Kiosk.admin("supplier", "{\"centerId\":\"1001\",\"outsourceId\":301,\"outsourceName\":\"顺达劳务\",\"code\":\"SD30001\"}");
        Kiosk.admin("wave", "{\"centerId\":\"1001\",\"outsourceId\":301,\"temporaryId\":7001,\"useType\":1,\"useTypeString\":\"早班\","
                + "\"waveStartTime\":" + start + ",\"waveEndTime\":" + (start + 3600000) + ",\"capacity\":5}");

        // The first tap is dismissed without logging in, to check that recognition resumes; the
        // second tap goes on to the login.
        face.mDatabinding.ivWave.performClick();
        dialog(BottomLoginDialog.class).dismiss();
        assertTrue("closing the login without logging in resumes recognition", Host.idleUntil(() -> face.mViewModel.startDiscern, 2000));
        face.mDatabinding.ivWave.performClick();
        Dialog login = dialog(BottomLoginDialog.class);
        ((android.widget.EditText) login.findViewById(com.brivitro.attendance.base.R.id.edit_account)).setText("SD30001");
        login.findViewById(com.brivitro.attendance.base.R.id.txt_admin_login).performClick();

        Activity[] next = new Activity[1];
        // The register screen is taken only once it is launched, and its wave row is waited for
        // because the wave data loads after the screen opens.
        assertTrue(Host.idleUntil(() -> (next[0] = Host.launchNext(face)) instanceof TemporaryRegisterActivity, 10000));
        TemporaryRegisterActivity register = (TemporaryRegisterActivity) next[0];
        assertTrue(Host.idleUntil(() -> value(register.mDatabinding.tvWave).contains("早班"), 10000));
        assertEquals("顺达劳务", value(register.mDatabinding.tvPartner));
        register.mDatabinding.tvCollect.performClick();
        assertTrue(Host.idleUntil(register::isFinishing, 10000));

        // Robolectric does not carry a result back between activities by itself, so the register
        // screen's result code and intent are handed to the face screen together with the intent
        // the face screen started it with.
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivityForResult().intent,
                shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        Host.idle(200);
        assertEquals(AttendanceMode.SAILINGS_MODE, face.mViewModel.mode);

        // In SAILINGS_MODE the upload carries the wave's temporaryId, and the wave counter on the
        // face screen updates.
        face.onResult(100, recognised(20001, 0.95f, jpeg(0xff336699)));
        assertTrue(Host.idleUntil(() -> uploaded().size() == 1, 10000));
        assertEquals("7001", ((JSONObject) uploaded().iterator().next()).getString("temporaryId"));
        assertTrue(Host.idleUntil(() -> "已打卡1人".contentEquals(face.mDatabinding.tvWaveCount.getText()), 3000));
    }

    @Test
    public void theAdminPasswordGuardsLeavingAndLocksAfterFiveWrongTries() {
        // After five wrong tries the latest toast is the wrong-password message. The sixth try,
        // even with the correct password, gets the lockout message, and the screen does not
        // finish.
        for (int i = 0; i < 5; i++) {
            face.mViewModel.backLogin("000000");
        }
        Host.idle(100);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        face.mViewModel.backLogin(Kiosk.PASSWORD);
        Host.idle(100);
        assertEquals("已连续5次输入错误，请一分钟后再重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!face.isFinishing());

        // The back button only opens AdminLoginDialog; no activity is started without the
        // password.
        face.mDatabinding.ivBack.performClick();
        assertNotNull(dialog(AdminLoginDialog.class));
        assertNull(shadowOf(face).getNextStartedActivity());
    }
}
