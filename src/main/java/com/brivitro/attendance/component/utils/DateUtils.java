/*
 * Formats millisecond times and computes day boundaries. The boundary helpers take now() as their
 * reference, while getSecond reads the device clock. Day boundaries come from getDayStartTime in
 * the device's default time zone. Each format call makes its own SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.brivitro.attendance.component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. "Now" is the server-corrected time of TimeManager.
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long now() {
        return TimeManager.getInstance().getTime();
    }

    /**
     * 某天的开始时间, offset days from the day of time
     */
    private static long getDayStartTime(long time, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding after zeroing the time lets Calendar roll over months and years; for example,
        // offset -1 on the first day of a month gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTimeInMillis();
    }

    public static String getSpecYmdHms(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getSpecHms(long time) {
        return format("HH:mm:ss", time);
    }

    public static String getBirthAtTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getDate(Date date) {
        return getBirthAtTime(date.getTime());
    }

    public static String getYMD() {
        return getBirthAtTime(now());
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    /**
     * 当天的最后一毫秒
     */
    public static long getEndTime(long time) {
        // The next day's start minus 1 ms, i.e. 23:59:59.999 of the same day.
        return getDayStartTime(time, 1) - 1;
    }

    public static long getTodayStartTime() {
        return getDayStartTime(now(), 0);
    }

    public static long getTodayEndTime() {
        return getEndTime(now());
    }

    public static long getYesterDayStartTime() {
        return getDayStartTime(now(), -1);
    }

    public static long getTomorrowStartTime() {
        return getDayStartTime(now(), 1);
    }

    public static String getHours(long time) {
        return format("HH", time);
    }

    public static long getBeforeThreeMonthTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.add(Calendar.MONTH, -3);
        return calendar.getTimeInMillis();
    }

    public static long getSecond() {
        // Whole seconds from the device clock, not from TimeManager.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * n天前的日期, in the date format of the log file names (yyyy.MM.dd)
     */
    public static String getAfterDate(int n) {
        // n = 0 gives today and n = 1 gives yesterday.
        return format("yyyy.MM.dd", getDayStartTime(now(), -n));
    }

    /**
     * "HH:mm" 转为当天的分钟数
     */
    public static int parseTimeForMin(String time) {
        String[] split = time.trim().split(":");
        // For example, "08:30" gives 8 * 60 + 30 = 510. Input without a colon throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.parseInt(split[0].trim()) * 60 + Integer.parseInt(split[1].trim());
    }

    /**
     * 今天是否在 [start, end] 之内 (yyyy-MM-dd, both days included)
     */
    public static boolean hasContainYYYYMMDD(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long startTime = format.parse(start.trim()).getTime();
            // The end is stretched to the last millisecond of its day so that the whole end day
            // counts. An unparsable string gives false, but a null string throws on trim.
            long endTime = getEndTime(format.parse(end.trim()).getTime());
            long time = now();
            return time >= startTime && time <= endTime;
        } catch (ParseException e) {
            return false;
        }
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes WEEK_DAYS, which
        // starts with Sunday.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
