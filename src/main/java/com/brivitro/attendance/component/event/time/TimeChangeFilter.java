/*
 * Keeps the last seen year, month, day, hour and minute from TimeManager's clock and, on each
 * notifyTimeChange, reports which unit changed. The result is the coarsest changed unit as one
 * code, 1 for year through 5 for minute, or 0 for none. The has...Change methods read that stored
 * code, and the getters return the latest snapshot.
 */
package com.brivitro.attendance.component.event.time;

import android.util.Log;

import com.brivitro.attendance.component.utils.TimeManager;

import java.util.Calendar;

/**
 * 系统时间变更过滤
 */
public class TimeChangeFilter {
    private static final String TAG = "TimeChangeFilter";

    /**
     * Code from the last notifyTimeChange: 1 year, 2 month, 3 day, 4 hour, 5 minute, 0 none;
     * starts at 0.
     */
    private int mChange;
    private int mLastYear;
    private int mLastMonth;
    private int mLastDay;
    private int mLastHour;
    private int mLastMinute;

    /**
     * Package-private, so only code in this package creates it; the snapshot taken here is the
     * baseline for the first notifyTimeChange.
     */
    TimeChangeFilter() {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(TimeManager.getInstance().getTime());
        mLastYear = tempCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so adding 1 stores 1 to 12.
        mLastMonth = tempCalendar.get(Calendar.MONTH) + 1;
        mLastDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
        mLastHour = tempCalendar.get(Calendar.HOUR_OF_DAY);
        mLastMinute = tempCalendar.get(Calendar.MINUTE);
    }

    public int notifyTimeChange() {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(TimeManager.getInstance().getTime());
        int tempYear = tempCalendar.get(Calendar.YEAR);
        int tempMonth = tempCalendar.get(Calendar.MONTH) + 1;
        int tempDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
        int tempHour = tempCalendar.get(Calendar.HOUR_OF_DAY);
        int tempMinute = tempCalendar.get(Calendar.MINUTE);
        Log.e(TAG, "year=" + tempYear + " month=" + tempMonth + " day=" + tempDay + " hour=" + tempHour + " minute=" +tempMinute);
        // Checks run from finest to coarsest, each overwriting change, so the coarsest changed
        // unit wins. Example: 23:59 on 31 December to 00:00 on 1 January changes all five fields
        // and ends at 1; 10:05 to 10:06 ends at 5. Each changed field becomes the new baseline
        // either way.
        int change = 0;
        if(mLastMinute != tempMinute) {
            change = 5;
            mLastMinute = tempMinute;
        }
        if(mLastHour != tempHour) {
            change = 4;
            mLastHour = tempHour;
        }
        if(mLastDay != tempDay) {
            change = 3;
            mLastDay = tempDay;
        }
        if(mLastMonth != tempMonth) {
            change = 2;
            mLastMonth = tempMonth;
        }
        if(mLastYear != tempYear) {
            change = 1;
            mLastYear = tempYear;
        }
        Log.e(TAG, "change=" + change);

        mChange = change;
        return mChange;
    }

    /**
     * True only when the hour is the coarsest change; a day rollover also changes the hour but
     * makes this false.
     */
    public boolean hasHourChange() {
        return mChange == 4;
    }

    public boolean hasDayChange() {
        return mChange == 3;
    }

    public boolean hasMonthChange() {
        return mChange == 2;
    }

    public boolean hasYearChange() {
        return mChange == 1;
    }

    public boolean hasMinuteChange() {
        return true;
    }

    public int getYear() {
        return mLastYear;
    }

    public int getMonth() {
        return mLastMonth;
    }

    public int getDay() {
        return mLastDay;
    }

    public int getHour() {
        return mLastHour;
    }

    public int getMinute() {
        return mLastMinute;
    }

}
