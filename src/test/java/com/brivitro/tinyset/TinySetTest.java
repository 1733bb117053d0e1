/*
 * Checks TinySet, which keeps one settings object per class in shared preferences under the class
 * name and reads it back. setUp runs TinySetInit before each test; the tests then write through
 * TinySet.set or straight into the preference files, and read back through TinySet.get.
 */
package com.brivitro.tinyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.brivitro.attendance.component.init.handler.TinySetInit;
import com.brivitro.attendance.component.sp.model.DeviceInfo;
import com.brivitro.attendance.component.sp.model.SearchHistory;
import com.brivitro.attendance.component.sp.model.Token;
import com.brivitro.attendance.component.sp.model.camera.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TinySetTest {

    @Before
    public void setUp() {
        new TinySetInit().init(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void settingsAreKeptByTheirFieldsEncryptedWhereMarkedAndReadAsFreshCopies() {
        assertEquals("", TinySet.get(Token.class).sn);
        assertTrue("nothing stored gives the defaults", TinySet.get(Token.class).hasOnlyDeleteOnce);

        DeviceInfo deviceInfo = TinySet.get(DeviceInfo.class);
        deviceInfo.centerId = "C001";
        DeviceInfo.DevicePeaksDTO peak = new DeviceInfo.DevicePeaksDTO();
        peak.week = "星期一";
        deviceInfo.devicePeaks = new ArrayList<>();
        deviceInfo.devicePeaks.add(peak);
        TinySet.set(deviceInfo);

        DeviceInfo read = TinySet.get(DeviceInfo.class);
        assertEquals("the field, not the numeric getter of the same name", "C001", read.centerId);
        assertEquals("星期一", read.devicePeaks.get(0).week);
        assertFalse("stored encrypted", preferences("tiny_set").getString(DeviceInfo.class.getName(), "").contains("C001"));

        // This change is never passed to set, so the next get still reads C001 from a fresh copy.
        read.centerId = "changed";
        assertEquals("C001", TinySet.get(DeviceInfo.class).centerId);

        SearchHistory history = TinySet.get(SearchHistory.class);
        history.addDta("李娜");
        TinySet.set(history);
        // SearchHistory goes to its own search_history file, not to tiny_set.
        assertTrue(preferences("search_history").contains(SearchHistory.class.getName()));
    }

    @Test
    public void anUnreadableEncryptedValueReadsAsNothing() {
        // commit writes synchronously, so the following get sees this value, which the decryption
        // is not expected to accept.
        preferences("tiny_set").edit().putString(DeviceInfo.class.getName(), "bm90IGEgY2lwaGVy").commit();
        // Such a value reads as null, rather than as defaults or as an exception.
        assertNull(TinySet.get(DeviceInfo.class));
        // Settings is read straight from plain JSON.
        preferences("tiny_set").edit().putString(Settings.class.getName(), "{\"isOpenLED\":true}").commit();
        assertTrue(TinySet.get(Settings.class).isOpenLED);
        assertTrue("unset fields keep their defaults", TinySet.get(Settings.class).newHostEnable);
    }
}
