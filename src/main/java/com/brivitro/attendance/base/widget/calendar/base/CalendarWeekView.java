/*
 * Draws one row of seven consecutive days starting at mShowDate, reusing the cell grid, drawing
 * and click handling of CalendarView. setShowDate and each handled click refill the row and
 * invalidate the view so it redraws.
 */
package com.brivitro.attendance.base.widget.calendar.base;

import android.content.Context;
import android.util.AttributeSet;

import com.brivitro.attendance.base.widget.calendar.base.utils.DateUtil;

/**
 * 日历的周视图实现
 */
public class CalendarWeekView extends CalendarView {
    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekView(Context context) {
        super(context);
    }

    public CalendarWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The given date becomes the first day of the row, and it must be set before clicks are
     * handled, because measureClickCell ignores them while it is null.
     */
    public void setShowDate(CustomDate mShowDate) {
        this.mShowDate = mShowDate;
        fillWeekDate();
        invalidate();
    }

    @Override
    public void measureClickCell(int x, int y) {
        if (mShowDate == null) return;
        // Column x must be 0 to 6 and row y below TOTAL_ROW; cells outside that range or without a
        // date are ignored.
        if (x >= 7 || y >= TOTAL_ROW) return;
        final Cell clickCell = cells[y][x];
        if (clickCell == null || clickCell.getDate() == null) return;
        geCalendarDraw().onClick(this, clickCell);
        if (this.getOnClickListener() != null)
            this.getOnClickListener().onClick(this, clickCell);
        // Refills the row from mShowDate and redraws once the draw object and the listener have
        // handled the click.
        fillWeekDate();
        invalidate();
    }

    /**
     * 填充日期
     */
    private void fillWeekDate() {
        // Length of mShowDate's month, used below as the point where days wrap.
        int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        cells[0] = new Cell[7];

        for (int i = 0; i < 7; i++) {
            int day = mShowDate.day + i;
            int year = mShowDate.year;
            int month = mShowDate.month;
            // Days past the end of the start month wrap into the next month: for day 29 in a
            // 30-day month, i = 3 gives day 32, which becomes day 2 of month + 1.
            if (day > lastMonthDays) {
                day -= lastMonthDays;
                month++;
            }

            if (cells[0][i] != null && cells[0][i].getDate() != null) {
                CustomDate date = cells[0][i].getDate();
                date.update(year, month, day, i);
                cells[0][i].update(cells[0][i].getDate(), 0, i);
            } else {
                CustomDate date = new CustomDate(year, month, day, i);
                Cell cell = new Cell(date, 0, i);
                cells[0][i] = cell;
            }
        }
    }

    /**
     * Reports one row, since only row 0 is filled.
     */
    @Override
    public int getTotalRow() {
        return 1;
    }
}
