/*
 * Opens the config screen through Kiosk.config on a ready home screen and checks what its controls
 * change: the board library stubs (Lztek, GPIO), the settings persisted in TinySet, the keepalive
 * broadcasts, the back-end host used by later requests, and the log files. Tests that need board
 * control call ShadowBuild.setModel before reaching the home screen. The default Robolectric model
 * has no board control, so the LED switch turns itself back off. One test also checks that
 * destroyed screens release the observers on their view models.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.brivitro.attendance.component.devices.huageng.GPIO;
import com.brivitro.attendance.component.http.request.attendance.AttendanceRequestImpl;
import com.brivitro.attendance.component.sp.model.camera.FaceQualityConfig;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.ui.ConfigActivity;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.ui.TemporaryRegisterActivity;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.vm.AttendanceDataViewModel;
import com.brivitro.attendance.component.vm.TemporaryRegisterViewModel;
import com.brivitro.host.Host;
import com.brivitro.tinyset.TinySet;
import com.lztek.toolkit.Lztek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * The config screen behind eight taps on the version: switches applied to the kiosk board,
 * thresholds, the host switch, the log upload and the app guard.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void switchesDriveTheBoardAndEachSaveKeepsTheOthers() {
        // The model has to be set before the home screen starts, so that the board is chosen for
        // what follows.
        ShadowBuild.setModel("rk3399-all");
        ConfigActivity config = Kiosk.config(Kiosk.readyHome());

        config.mDatabinding.swStatusBar.setChecked(false);
        assertFalse(Lztek.navigationBarShown);
        config.mDatabinding.swLed.setChecked(true);
        assertEquals("LED1 of the 3288 board", Integer.valueOf(1), GPIO.PIN_VALUES.get(13));
        config.mDatabinding.swFaceZone.setChecked(true);
        config.mDatabinding.swIrCheck.setChecked(true);

        // All four switches appear together in the one saved Settings, which shows that each save
        // kept the values written before it.
        Settings settings = TinySet.get(Settings.class);
        assertFalse(settings.isShowStatusBar);
        assertTrue(settings.isOpenLED);
        assertTrue(settings.hasShowZone);
        assertTrue(settings.hasOpenRealCameraPreview);

        // Lock and unlock each send a keepalive broadcast; only the most recent broadcast is
        // checked after each tap.
        config.mDatabinding.btnLock.performClick();
        List<Intent> sent = shadowOf(Host.app()).getBroadcastIntents();
        assertEquals("com.lztek.tools.action.KEEPALIVE_SETUP", sent.get(sent.size() - 1).getAction());
        config.mDatabinding.btnUnlock.performClick();
        assertEquals("com.lztek.tools.action.KEEPALIVE_UNSET", shadowOf(Host.app()).getBroadcastIntents()
                .get(shadowOf(Host.app()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void aModelWithoutBoardControlTurnsTheSwitchBack() {
        // No model is set here, so turning the LED on fails, and both the switch and the saved
        // flag go back to false.
        ConfigActivity config = Kiosk.config(Kiosk.readyHome());
        config.mDatabinding.swLed.setChecked(true);
        Host.idle(100);
        assertFalse(config.mDatabinding.swLed.isChecked());
        assertFalse(TinySet.get(Settings.class).isOpenLED);
    }

    @Test
    public void thresholdsAreSavedOnlyWhenTheFeatureThresholdIsHighEnough() {
        ConfigActivity config = Kiosk.config(Kiosk.readyHome());
        // A feature threshold of 0.5 is refused: the screen stays open and the saved value stays
        // 0.80.
        config.mDatabinding.etFeature.setText("0.5");
        config.mDatabinding.btnExit.performClick();
        Host.idle(100);
        assertFalse(config.isFinishing());
        assertEquals(0.80f, TinySet.get(FaceQualityConfig.class).featureThreshold, 0.001f);

        config.mDatabinding.etFeature.setText("0.85");
        // The screen threshold is left empty while the feature threshold is valid, to show that
        // any invalid field blocks the save.
        config.mDatabinding.etScreenThreshold.setText("");
        config.mDatabinding.btnExit.performClick();
        assertFalse("an empty field keeps the screen open", config.isFinishing());
        assertEquals(0.80f, TinySet.get(FaceQualityConfig.class).featureThreshold, 0.001f);

        // With every field valid, a single exit saves both thresholds, shows the success toast and
        // finishes the screen.
        config.mDatabinding.etScreenThreshold.setText("15");
        config.mDatabinding.btnExit.performClick();
        assertTrue(config.isFinishing());
        assertEquals(0.85f, TinySet.get(FaceQualityConfig.class).featureThreshold, 0.001f);
        assertEquals(15, TinySet.get(Settings.class).autoScreenThreshold);
        assertEquals("配置保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedScreensLeaveNoObserverOnTheirViewModels() {
        // The view models are held outside the activities, so their observers can still be checked
        // after destroy.
        ActivityController<ConfigActivity> config = Robolectric.buildActivity(ConfigActivity.class).setup();
        AttendanceDataViewModel model = config.get().mViewModel;
        config.pause().stop().destroy();
        assertFalse(model.uc.toastEvent.hasObservers());

        ActivityController<TemporaryRegisterActivity> register = Robolectric.buildActivity(TemporaryRegisterActivity.class).setup();
        TemporaryRegisterViewModel wave = register.get().mViewModel;
        register.pause().stop().destroy();
        assertFalse(wave.finishEvent.hasObservers());
    }

    @Test
    public void theHostSwitchMovesLaterRequestsToTheOldHost() throws Exception {
        HomeActivity home = Kiosk.readyHome();
        ConfigActivity config = Kiosk.config(home);
        // The switch is turned off before the request is made, so that the request goes to the old
        // host.
        config.mDatabinding.swNewHost.setChecked(false);
        Host.idle(100);
        // execute() runs the call synchronously on its own thread, and join() makes sure the back
        // office has counted the hit before the assertion.
        Thread request = new Thread(() -> AttendanceRequestImpl.getInstance().queryDeviceInfoById().execute());
        request.start();
        request.join();
        assertEquals(Integer.valueOf(1), Kiosk.state().getJSONObject("hits").getInteger("/attendance/queryDeviceInfoById"));
    }

    @Test
    public void logsAreUploadedAndOldOnesRemoved() throws IOException {
        ConfigActivity config = Kiosk.config(Kiosk.readyHome());
        // The log is written under zto/logger in external storage, and its name comes from
        // DateUtils.getAfterDate(1); the test expects a file with this name to be removed once it
        // has been uploaded.
        File folder = new File(Environment.getExternalStorageDirectory(), "zto/logger");
        folder.mkdirs();
        File old = new File(folder, DateUtils.getAfterDate(1) + "_1.txt");
        try (FileWriter writer = new FileWriter(old)) {
            writer.write("log line");
        }

        config.mDatabinding.rlUploadLogger.performClick();
        // One log id recorded and a stored path containing "public/" show that the upload reached
        // the back office.
        assertTrue(Host.idleUntil(() -> Kiosk.state().getJSONArray("logIds").size() == 1, 10000));
        assertTrue(Kiosk.state().getJSONArray("files").toString().contains("public/"));
        assertFalse("a past day's log is removed once uploaded", old.exists());
    }
}
