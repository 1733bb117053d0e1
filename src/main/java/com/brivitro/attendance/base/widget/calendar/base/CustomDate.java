package com.brivitro.attendance.base.widget.calendar.base;

import java.util.Locale;

/**
 * A day of the calendar: month 1-12, week 0 (Sunday) to 6. A month past 12 or before 1 rolls into
 * the next or previous year.
 */
public class CustomDate {
    public int year;
    public int month;
    public int day;
    public int week;

    public CustomDate(int year, int month, int day, int week) {
        update(year, month, day, week);
    }

    public void update(int year, int month, int day, int week) {
        int months = year * 12 + month - 1;
        this.year = Math.floorDiv(months, 12);
        this.month = Math.floorMod(months, 12) + 1;
        this.day = day;
        this.week = week;
    }

    public boolean isSameDay(CustomDate other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /**
     * Orders days as yyyyMMdd.
     */
    public int toKey() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }
}
