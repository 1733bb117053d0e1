/*
 * Exercises four base widgets directly: the range calendar, the list with pull-to-refresh, the
 * search bar and the wrapping history layout. Each test builds its widget on the application
 * context, or on a set-up activity for the search bar, drives it through its public calls and
 * checks the resulting state, without opening any app screen.
 */
package com.brivitro.attendance.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitro.attendance.base.widget.calendar.base.CalendarView;
import com.brivitro.attendance.base.widget.calendar.base.CustomCalendarAdapter;
import com.brivitro.attendance.base.widget.calendar.base.CustomDate;
import com.brivitro.attendance.base.widget.calendar.base.utils.DateUtil;
import com.brivitro.attendance.base.widget.list.ListGroup;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.list.adapter.EmployeeAdapter;
import com.brivitro.attendance.base.widget.search.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void theCalendarTakesAStartThenAnEndAndAThirdTapStartsAgain() {
        CustomCalendarAdapter adapter = new CustomCalendarAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The raw cast lets the test call onCreateViewHolder and onBindViewHolder with
        // RecyclerView's own ViewHolder type, whatever holder type the adapter declares.
        @SuppressWarnings({"rawtypes", "unchecked"})
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> months =
                (androidx.recyclerview.widget.RecyclerView.Adapter) adapter;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = months.onCreateViewHolder(parent, 0);
        // Binds position Integer.MAX_VALUE / 2 + 1, that is 1073741824; which month that shows is
        // left to the adapter.
        months.onBindViewHolder(holder, Integer.MAX_VALUE / 2 + 1);
        CalendarView month = (CalendarView) ((ViewGroup) holder.itemView).getChildAt(1);
        CustomDate first = new CustomDate(2026, 13, 1, 0);
        assertEquals("month 13 rolls into the next year", 2027, first.year);

        // hasSelected stays false after one tap and turns true only after the second, so it
        // reports a finished range rather than any selection.
        month.measureClickCell(6, 0);
        assertFalse(adapter.hasSelected());
        month.measureClickCell(0, 2);
        assertTrue(adapter.hasSelected());
        String start = adapter.getStartDate();
        month.measureClickCell(1, 1);
        assertFalse("a third tap starts a new range", adapter.hasSelected());
        assertFalse(start.equals(adapter.getStartDate()));
        assertNull(DateUtil.getDateFromString("not a date"));
        // 2028 is divisible by 4 and not by 100, so its February has 29 days.
        assertEquals(29, DateUtil.getMonthDays(2028, 2));
    }

    @Test
    public void pullToRefreshComesBackWhenAListLoadsAfterAFirstPageError() {
        ListGroup list = new ListGroup(RuntimeEnvironment.getApplication());
        list.setAdapter(new EmployeeAdapter());
        list.setEnableDownPullRefresh(true);
        View swipe = list.findViewById(com.brivitro.attendance.base.R.id.swipeLayout);
        list.showError("网络错误");
        // The error state turns pull-to-refresh off even though it was enabled just above; setData
        // below must turn it back on.
        assertFalse(swipe.isEnabled());
        // List.of is immutable, so its one item is copied into an ArrayList that the list widget
        // may change.
        list.setData(new ArrayList<>(List.of(new UserInfo())));
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void theSearchBarOffersClearingOnlyWithTextAndHandsOverTheOldText() {
        // Built in a set-up AppCompatActivity, unlike the other widgets here, which take the
        // application context.
        FairySearchView search = new FairySearchView(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class)
                .setup().get(), null);
        View clear = search.findViewById(com.brivitro.attendance.base.R.id.search_clear);
        assertEquals(View.INVISIBLE, clear.getVisibility());
        List<String> cleared = new ArrayList<>();
        search.setOnClearClickListener(cleared::add);
        search.setSearchText("张");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals(List.of("张"), cleared);
    }

    @Test
    public void historyChipsWrapOntoANewLine() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            TextView chip = new TextView(RuntimeEnvironment.getApplication());
            chip.setWidth(80);
            chip.setHeight(30);
            flow.addView(chip);
        }
        // Three 80-pixel chips in a 200-pixel row: the first sits at 0, the second at 80 and ends
        // at 160, the third would end at 240, so it wraps to left 0 and top 30, and two 30-pixel
        // rows give a height of 60.
        flow.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 200, flow.getMeasuredHeight());
        assertEquals(60, flow.getMeasuredHeight());
        assertEquals(80, flow.getChildAt(1).getLeft());
        assertEquals("the third does not fit and starts the next line", 0, flow.getChildAt(2).getLeft());
        assertEquals(30, flow.getChildAt(2).getTop());
    }
}
