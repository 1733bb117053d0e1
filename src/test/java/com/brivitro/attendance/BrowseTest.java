/*
 * Robolectric tests for the employee list, the roster list and the network test screen, each
 * opened from the home menu by index. download() seeds two users and two schedules on the test
 * server and reports a successful face setup. It then waits until both reach the local database.
 * The search tests type into each screen's search view and poll the adapter's data until the
 * expected rows appear.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.list.entity.NetGroup;
import com.brivitro.attendance.component.list.entity.NetResult;
import com.brivitro.attendance.component.ui.EmployeeDataActivity;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.ui.NetTestActivity;
import com.brivitro.attendance.component.ui.RosterDataActivity;
import com.brivitro.host.Host;
import com.brivitro.quickrecyclerviewadapter.adapter.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The employee and roster lists from the downloaded data, and the network test.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private HomeActivity home;

    @Before
    public void setUp() {
        home = Kiosk.readyHome();
    }

    private void download() {
        long now = System.currentTimeMillis();
        // Only the first user has a feature, yet both are expected in the employee list.
        Kiosk.admin("user", "[{\"employeeId\":\"20001\",\"name\":\"张伟\",\"centerId\":\"1001\",\"type\":1,\"cardNoMd5\":20001,\"feature\":\"f1\"},"
                + "{\"employeeId\":\"20002\",\"name\":\"李娜\",\"centerId\":\"1001\",\"type\":2,\"cardNoMd5\":20002}]");
        // The first schedule's times run forward from now: late at +10 min, early at +1 h, end at
        // +2 h. The second has all four equal to now and no scheduleDate.
        Kiosk.admin("schedule", "[{\"centerId\":1001,\"employeeId\":20001,\"employeeName\":\"张伟\",\"cardNoMd5\":20001,\"scheduleDate\":" + now
                + ",\"scheduleStartTime\":" + now + ",\"scheduleLateTime\":" + (now + 600000) + ",\"scheduleEarlyTime\":" + (now + 3600000)
                + ",\"scheduleEndTime\":" + (now + 7200000) + "},{\"centerId\":1001,\"employeeId\":20002,\"employeeName\":\"李娜\",\"cardNoMd5\":20002,"
                + "\"scheduleStartTime\":" + now + ",\"scheduleLateTime\":" + now + ",\"scheduleEarlyTime\":" + now + ",\"scheduleEndTime\":" + now + "}]");
        // the face SDK refused its licence; the test stands in for its success
        home.onSuccess();
        // Waits for both users and both schedules, up to 15 s, since they arrive through the
        // background download.
        assertTrue(Host.idleUntil(() -> DatabaseManager.getInstance().mDatabase.userInfoDao().findEmployees(0, 10).size() == 2
                && DatabaseManager.getInstance().mDatabase.scheduleDao().findAllRoster(0, 10).size() == 2, 15000));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> items(RecyclerView list) {
        // Copies the adapter's data, so a later load cannot change the list an assertion is
        // reading.
        return new ArrayList<>(((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData());
    }

    @Test
    public void employeesAreFoundByName() {
        download();
        EmployeeDataActivity screen = Kiosk.tap(home, 2);
        // A one-character query that matches only one of the two names.
        screen.mDatabinding.searchView.setSearchText("李");
        RecyclerView list = screen.mDatabinding.recyclerView.getRecyclerView();
        assertTrue(Host.idleUntil(() -> items(list).size() == 1, 5000));
        assertEquals("李娜", ((UserInfo) items(list).get(0)).name);
        // An empty query brings both rows back.
        screen.mDatabinding.searchView.setSearchText("");
        assertTrue(Host.idleUntil(() -> items(list).size() == 2, 5000));
    }

    @Test
    public void rostersAreFoundByName() {
        download();
        RosterDataActivity screen = Kiosk.tap(home, 4);
        screen.mDatabinding.searchView.setSearchText("张伟");
        RecyclerView list = screen.mDatabinding.recyclerView.getRecyclerView();
        assertTrue(Host.idleUntil(() -> items(list).size() == 1, 5000));
        assertEquals("张伟", ((Schedule) items(list).get(0)).employeeName);
    }

    @Test
    public void theNetworkTestPingsTheServicesAndOtherAddresses() {
        NetTestActivity screen = Kiosk.tap(home, 3);
        RecyclerView list = screen.mDatabinding.list.getRecyclerView();
        // Nine items: two group headers and seven results, five under the first header and two
        // under the second; up to 30 s, since each address is tested over the network.
        assertTrue(Host.idleUntil(() -> items(list).size() == 9, 30000));
        List<Object> items = items(list);
        assertEquals("考勤机相关服务", ((NetGroup) items.get(0)).name);
        assertEquals("127.0.0.1", ((NetResult) items.get(1)).host);
        assertEquals("the licence host comes from the setting", "127.0.0.1", ((NetResult) items.get(5)).host);
        assertEquals("其他常用地址", ((NetGroup) items.get(6)).name);
    }
}
