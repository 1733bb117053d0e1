/*
 * Drives HomeActivity through start-up and checks the dialog it settles on and what it stores.
 * Each test prepares the device through Kiosk, opens home, then waits with Host.idleUntil, which
 * runs the main looper and re-checks a condition every 20 ms until it holds or the time runs out.
 * The face module test instead calls BinocularSingle.init directly, on a thread of its own.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.brivitro.attendance.base.widget.NoRegisterDialog;
import com.brivitro.attendance.base.widget.SDKInitFailDialog;
import com.brivitro.attendance.base.widget.SNFailDialog;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.ui.AttendanceDataActivity;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.host.Host;
import com.brivitro.tinyset.TinySet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-up: launcher to home, registration by serial number, the face module's licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() {
        Kiosk.reset();
    }

    /**
     * Only the newest dialog counts, so an expected dialog covered by a later one reads as not
     * showing; with no dialog at all, isInstance(null) is false and the && never calls isShowing
     * on null.
     */
    private static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    @Test
    public void launcherReachesHomeRegistersTheDeviceAndStopsAtTheLicenceRefusal() {
        // Registering before home opens is what keeps this test from meeting NoRegisterDialog, as
        // the next test does.
        Kiosk.register();
        HomeActivity home = Kiosk.home();

        assertTrue(Host.idleUntil(() -> showing(SDKInitFailDialog.class), 10000));
        assertEquals("设备SN : " + Kiosk.SN, home.mDatabinding.tvSn.getText().toString());
        assertEquals("V 1.19.0", home.mDatabinding.tvVersion.getText().toString());
        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        assertEquals("上海转运中心", deviceInfo.centerName);
        assertEquals("the password travels encrypted and is stored plain", Kiosk.PASSWORD, deviceInfo.password);
        assertEquals("C1001", TinySet.get(Token.class).u_site_code);
        assertTrue(Host.app().getSharedPreferences("STLicense", 0).getAll().isEmpty());

        // clock-in stays closed while the face module failed; the other tiles open their screens
        shadowOf(home).clearNextStartedActivities();
        home.mDatabinding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Started activities were cleared just above, so null here means the tap on tile 0 started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        home.mDatabinding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendanceDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnregisteredDeviceWaitsForItsRegistration() {
        HomeActivity home = Kiosk.home();
        assertTrue(Host.idleUntil(() -> showing(NoRegisterDialog.class), 10000));
        assertTrue(TinySet.get(DeviceInfo.class).centerId == null);

        Kiosk.register();
        // The tap on the open NoRegisterDialog's bt_collect, made only after Kiosk.register, is
        // what the test expects to carry home on to the licence refusal.
        ShadowDialog.getLatestDialog().findViewById(com.brivitro.attendance.base.R.id.bt_collect).performClick();
        assertTrue(Host.idleUntil(() -> showing(SDKInitFailDialog.class), 10000));
        assertEquals(Kiosk.CENTER, TinySet.get(DeviceInfo.class).centerId);
        assertFalse(home.isFinishing());
    }

    @Test
    public void aFaceModuleWhoseFilesCannotBeCopiedReportsItsFailure() throws InterruptedException {
        // /dev/null is not a directory, so nothing can be created beneath it; every other call
        // goes through to the application.
        Context noCache = new ContextWrapper(Host.app()) {
            @Override
            public File getCacheDir() {
                return new File("/dev/null");
            }
        };
        AtomicBoolean failed = new AtomicBoolean();
        // init runs on its own thread so that a call that never returns shows up as a live thread
        // after the five-second join, instead of hanging the test.
        Thread init = new Thread(() -> BinocularSingle.getInstance().init(noCache, new BinocularSingle.OnBinocularListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
                failed.set(true);
            }
        }));
        init.start();
        init.join(5000);
        assertFalse("init returns", init.isAlive());
        // The AtomicBoolean carries onFail's result across threads, and it is polled while the
        // main looper runs because onFail need not have fired by the time init returns.
        assertTrue(Host.idleUntil(failed::get, 5000));
    }

    @Test
    public void withoutASerialNumberHomeAsksToRetry() {
        Kiosk.register();
        Kiosk.launch();
        assertTrue(Host.idleUntil(() -> showing(SNFailDialog.class), 10000));
        // With no serial, the stored sn stays at the empty value that TinySetTest also reads when
        // nothing is stored.
        assertEquals("", TinySet.get(Token.class).sn);
    }
}
