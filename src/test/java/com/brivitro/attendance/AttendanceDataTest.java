/*
 * Robolectric tests for the attendance data screen. setUp writes four records straight into the
 * local database and opens the screen from the home menu. Three of the records fall on today and
 * one falls on the day before. Each test reads the names from the list adapter's data and polls
 * with Host.idleUntil, because the list loads asynchronously. The tests cover the type filter
 * popup, paging, a date range picked in the calendar dialog, and the name search with its saved
 * history.
 */
package com.brivitro.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.attendance.base.widget.calendar.base.CalendarView;
import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.sp.model.SearchHistory;
import com.brivitro.attendance.component.ui.AttendanceDataActivity;
import com.brivitro.attendance.component.ui.HomeActivity;
import com.brivitro.attendance.component.ui.SearchActivity;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.host.Host;
import com.brivitro.quickrecyclerviewadapter.adapter.BaseQuickAdapter;
import com.brivitro.tinyset.TinySet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Attendance data: today's records, the type filter, a date range from the calendar and the name
 * search with its history.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDataTest {
    /**
     * One day in milliseconds: 24 * 3600 = 86400, then * 1000L gives 86,400,000 as a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private AttendanceDataActivity screen;

    @Before
    public void setUp() {
        HomeActivity home = Kiosk.readyHome();
        // One hour past today's start, so the records at +0, +1 and +2 minutes all fall inside
        // today.
        long today = DateUtils.getTodayStartTime() + 3600 * 1000L;
        record("张伟", today, 0, 1);
        record("李娜", today + 60000, 2, 1);
        record("王芳", today + 120000, 0, -1);
        // One day earlier, so it stays out of today's list and only appears once the calendar
        // range takes in yesterday.
        record("赵强", today - DAY, 0, 1);
        screen = Kiosk.tap(home, 1);
    }

    /**
     * Inserts one record directly, bypassing the UI; employeeId comes from the name's hash, so
     * each name gets a stable id. The test expects errorType 2 to count as a punch exception and
     * uploadState -1 as a failed upload.
     */
    private static void record(String name, long time, int errorType, int uploadState) {
        Attendance attendance = new Attendance();
        attendance.name = name;
        attendance.employeeId = String.valueOf(name.hashCode());
        attendance.attendanceTime = time;
        attendance.errorType = errorType;
        attendance.uploadState = uploadState;
        attendance.newAttendanceType = 0;
        DatabaseManager.getInstance().mDatabase.attendanceDao().insert(attendance);
    }

    @SuppressWarnings("unchecked")
    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.mDatabinding.recyclerView.getRecyclerView();
        for (Object item : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            names.add(((Attendance) item).name);
        }
        return names;
    }

    private boolean showsExactly(int count) {
        // Polls for up to five seconds; false means the count never matched in that time.
        return Host.idleUntil(() -> shownNames().size() == count, 5000);
    }

    private boolean shows(String... names) {
        return Host.idleUntil(() -> shownNames().equals(java.util.Arrays.asList(names)), 5000);
    }

    @Test
    public void todaysRecordsAreFilteredByType() {
        // Newest first: the record at +2 minutes leads and the one at +0 comes last.
        assertTrue("newest first", shows("王芳", "李娜", "张伟"));

        screen.mDatabinding.searchView.getScreenViewID().performClick();
        PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView();
        // Row 1 of the popup should leave only the record with errorType 2.
        rows.performItemClick(null, 1, 1);
        assertTrue("打卡异常", shows("李娜"));

        // Row 2 should leave only the record with uploadState -1, even though its errorType is 0.
        rows.performItemClick(null, 2, 2);
        assertTrue("上传失败", shows("王芳"));
    }

    @Test
    public void aLongDayIsLoadedPageByPageUntilItsEnd() {
        assertTrue(showsExactly(3));
        long time = DateUtils.getTodayStartTime() + 7200 * 1000L;
        for (int i = 0; i < 9; i++) {
            // Nine more records one second apart, an hour after the first three, so today now
            // holds 12.
            record("员工" + i, time + i * 1000, 0, 1);
        }
        screen.reload();
        // With 12 records for today, only a first page of ten is expected.
        assertTrue("the first page holds ten", showsExactly(10));
        RecyclerView list = screen.mDatabinding.recyclerView.getRecyclerView();
        list.scrollToPosition(9);
        // Binding row index 9, the tenth row, should fetch the remaining 2, for 12 in all.
        assertTrue("binding the last row asks for the next page", showsExactly(12));
        list.scrollToPosition(11);
        // A fixed wait instead of idleUntil, because the expected outcome is that nothing more
        // arrives.
        Host.idle(500);
        assertEquals("a short page ends the list", 12, shownNames().size());
    }

    @Test
    public void aRangeChosenInTheCalendarReloadsTheList() {
        assertTrue(showsExactly(3));
        screen.mDatabinding.tvDate.performClick();
        Host.idle(200);
        DialogFragment calendar = (DialogFragment) screen.getFragmentManager().findFragmentByTag("calendarDailog");
        RecyclerView months = calendar.getView().findViewById(com.brivitro.attendance.base.R.id.recyclerView);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // the end day may come first: the range is put in order
        tap(months, today);
        tap(months, yesterday);
        calendar.getView().findViewById(com.brivitro.attendance.base.R.id.bt_sure).performClick();

        // Four rows: today's three plus yesterday's record.
        assertTrue(showsExactly(4));
        // The label shows the ordered range as start~end, with yesterday first even though today
        // was tapped first.
        assertEquals(DateUtils.getDate(yesterday.getTime()) + "~" + DateUtils.getDate(today.getTime()),
                screen.mDatabinding.tvDate.getText().toString());
    }

    /**
     * Taps a day in the month view that shows it.
     */
    private static void tap(RecyclerView months, Calendar day) {
        Host.idle(100);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in a grid that starts on Sunday (DAY_OF_WEEK 1): leading blanks plus day - 1.
        // For example, a month whose 1st is a Wednesday (4) has 3 blanks, so the 15th gives 3 + 14
        // = 17.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The month distance from the current month: 0 normally, and -1 when yesterday falls in
        // the previous month.
        int offset = (day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH))
                - (Calendar.getInstance().get(Calendar.YEAR) * 12 + Calendar.getInstance().get(Calendar.MONTH));
        // The current month is taken to sit at adapter position Integer.MAX_VALUE / 2, with other
        // months placed by their offset from it.
        RecyclerView.ViewHolder holder = months.findViewHolderForAdapterPosition(Integer.MAX_VALUE / 2 + offset);
        CalendarView month = (CalendarView) ((android.view.ViewGroup) holder.itemView).getChildAt(1);
        // Column and row from the cell index: 17 gives column 17 % 7 = 3 and row 17 / 7 = 2.
        month.measureClickCell(index % 7, index / 7);
    }

    @Test
    public void theNameSearchFiltersTheListAndKeepsItsHistory() {
        assertTrue(showsExactly(3));
        screen.mDatabinding.searchView.getSearchEditTextID().performClick();
        // Tapping the search field starts SearchActivity for a result, and Host.launchNext
        // supplies that new activity.
        Activity next = Host.launchNext(screen);
        SearchActivity search = (SearchActivity) next;
        search.mDatabinding.searchView.setSearchText("李娜");
        search.mDatabinding.searchView.getScreenViewID().performClick();

        // Submitting the search closes the search screen and stores the term as the only history
        // entry.
        assertTrue(search.isFinishing());
        assertEquals("[李娜]", TinySet.get(SearchHistory.class).list.toString());
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Robolectric does not pass activity results back on its own, so the request intent and
        // the search screen's result are delivered to the data screen by hand.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(shows("李娜"));
        assertEquals("李娜", screen.mDatabinding.searchView.getSearchText());

        // the next search shows the history as chips, newest first
        SearchActivity again = Kiosk.open(SearchActivity.class);
        // One chip for the one saved term.
        assertEquals(1, again.mDatabinding.anlHistory.getChildCount());
        again.mDatabinding.ivRecyclebin.performClick();
        // The recycle-bin icon empties both the stored history and the chips on screen.
        assertTrue(TinySet.get(SearchHistory.class).list.isEmpty());
        assertEquals(0, again.mDatabinding.anlHistory.getChildCount());
    }
}
