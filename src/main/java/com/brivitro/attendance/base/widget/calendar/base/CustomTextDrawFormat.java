/*
 * Paints each day of a CalendarView using the range that the view holds, and does nothing on a
 * tap.
 */
package com.brivitro.attendance.base.widget.calendar.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Calendar;

/**
 * Draws the day number in the middle of its box: today in blue, the chosen start and end days
 * white on a filled circle, the days between them on a light band.
 */
public class CustomTextDrawFormat implements CalendarView.DrawFormat {
    private static final int SELECTED_COLOR = Color.parseColor("#2F7BF5");
    private static final int RANGE_COLOR = Color.parseColor("#D6E4FD");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomTextDrawFormat(Context context) {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 16 is scaled as sp, so the text follows the user's font size setting.
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void draw(CalendarView view, Canvas canvas, Cell cell, RectF bounds) {
        CustomDate date = cell.getDate();
        CustomDate start = view.getStartDate();
        CustomDate end = view.getEndDate();
        boolean selected = date.isSameDay(start) || date.isSameDay(end);
        // The band needs both ends, and min and max allow the end to lie before the start. With
        // the start on the 20th and the end on the 5th of one month, days 6 to 19 get the band,
        // while the two ends get the circle instead.
        if (start != null && end != null) {
            int min = Math.min(start.toKey(), end.toKey());
            int max = Math.max(start.toKey(), end.toKey());
            if (date.toKey() > min && date.toKey() < max) {
                mFillPaint.setColor(RANGE_COLOR);
                canvas.drawRect(bounds, mFillPaint);
            }
        }
        if (selected) {
            // The circle is drawn after the band so that it sits on top. Its radius is 40% of the
            // cell's smaller side.
            mFillPaint.setColor(SELECTED_COLOR);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) * 0.4f, mFillPaint);
            mTextPaint.setColor(Color.WHITE);
        } else {
            mTextPaint.setColor(isToday(date) ? SELECTED_COLOR : Color.BLACK);
        }
        // ascent is negative, so this moves the baseline down by half the text height from the
        // centre. An ascent of -15 and descent of 4 put it 5.5 below centerY.
        float baseline = bounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(date.day), bounds.centerX(), baseline, mTextPaint);
    }

    private static boolean isToday(CustomDate date) {
        // Reads the clock again for each cell drawn.
        Calendar today = Calendar.getInstance();
        return date.year == today.get(Calendar.YEAR) && date.month == today.get(Calendar.MONTH) + 1
                && date.day == today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(CalendarView view, Cell cell) {
    }
}
