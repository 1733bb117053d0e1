/*
 * Chooses a board by its ShadowBuild model, brings the app up, and reads what DevicesManager did
 * from Android settings and the board library stubs: JawestSerioManager, JwsManager, HwitManager
 * and Lztek. The three tests cover three boards. On the last board, a Presence subscriber on
 * EventBus catches the induction event raised when the sensor pin goes high.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.JawestSerioManager;
import android.provider.Settings;

import com.android.jws.JwsManager;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.devices.event.IRInductionEvent;
import com.brivitro.host.Host;
import com.galreza.HwitManager;
import com.lztek.toolkit.Lztek;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Status bar, LED, backlight and presence sensor on each kiosk board the app knows.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Test
    public void theJwsBoardIsDrivenThroughItsRomServices() {
        ShadowBuild.setModel("RK3399-F");
        // The brightness is stored before start-up; setLed(true, true) later sends this same
        // value, 80, as pwmpulse.
        Settings.System.putInt(Host.app().getContentResolver(), "led_brightness", 80);
        Kiosk.readyHome();

        // home applies the saved settings: bar hidden, LED off, backlight on
        assertEquals(0, Settings.Global.getInt(Host.app().getContentResolver(), "navigation_bar_show", -1));
        // At start-up the home screen turns the LED off, which appears as a pwmpulse of 0.
        assertEquals(0, JawestSerioManager.lastMessage.getByte("pwmpulse"));
        assertEquals(1, JwsManager.create(Host.app()).jwsGetLcdLightStatus());

        assertTrue(DevicesManager.getInstance(Host.app()).setLed(true, true));
        assertEquals(80, JawestSerioManager.lastMessage.getByte("pwmpulse"));
        assertTrue(com.brivitro.tinyset.TinySet.get(com.brivitro.attendance.component.sp.model.camera.Settings.class).isOpenLED);
    }

    @Test
    public void theHwitBoardShowsAndHidesItsSystemBar() {
        ShadowBuild.setModel("WISLINK-D39-B");
        Kiosk.readyHome();
        assertFalse(HwitManager.systemBarShown);
        assertTrue(DevicesManager.getInstance(Host.app()).setStatusBar(true, true));
        assertTrue(HwitManager.systemBarShown);
        // On this board the status bar can be switched but the LED cannot, so setLed reports
        // false.
        assertFalse("this board has no LED control", DevicesManager.getInstance(Host.app()).setLed(true, true));
    }

    /**
     * Records only events in which hasIRBodyInduction is true; the AtomicBoolean is set from
     * whichever thread posts the event and is read by the test's polling.
     */
    public static class Presence {
        final AtomicBoolean seen = new AtomicBoolean();

        @Subscribe
        public void on(IRInductionEvent event) {
            if (event.hasIRBodyInduction) {
                seen.set(true);
            }
        }
    }

    @Test
    public void theIrInductionBoardLightsAndReportsSomeoneInFront() {
        ShadowBuild.setModel("rk3568_r");
        // Only the start-up service runs here, with no home screen, so that the test itself drives
        // DevicesManager.
        Kiosk.init();
        DevicesManager devices = DevicesManager.getInstance(Host.app());
        devices.startIRLight();
        // Starting the IR light sets pin 82 to 1.
        assertEquals(Integer.valueOf(1), Lztek.PIN_VALUES.get(82));

        devices.initLEDGPIOEnable();
        assertTrue(Lztek.ENABLED_PINS.contains(92) && Lztek.ENABLED_PINS.contains(146));
        // a saved request turns the pins as asked; an unsaved one lights them only while saved on
        devices.setLed(true, true);
        assertEquals(Integer.valueOf(1), Lztek.PIN_VALUES.get(92));
        devices.setLed(false, true);
        // setLed(false, true) saves the LED as off. The unsaved setLed(true) that follows then
        // leaves pin 146 at 0.
        devices.setLed(true);
        assertEquals(Integer.valueOf(0), Lztek.PIN_VALUES.get(146));

        Presence presence = new Presence();
        EventBus.getDefault().register(presence);
        devices.startIRInduction(Host.app());
        // Setting pin 88 to 1 plays a person stepping in front of the sensor; the started
        // induction reads this pin and posts the event.
        Lztek.PIN_VALUES.put(88, 1);
        assertTrue(Host.idleUntil(presence.seen::get, 3000));
        EventBus.getDefault().unregister(presence);
    }
}
