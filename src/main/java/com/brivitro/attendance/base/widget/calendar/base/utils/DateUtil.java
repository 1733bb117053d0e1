/*
 * Date helpers for the calendar: the length of a month, and parsing of the yyyy-MM-dd text that
 * CustomDate.toString writes.
 */
package com.brivitro.attendance.base.widget.calendar.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 某月的天数, month 1-12
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day 1 set here decide
        // the result; month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd" 转为当天 00:00 的时间; null when the text is not a date
     */
    public static Date getDateFromString(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
