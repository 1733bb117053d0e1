/*
 * Computes a cutoff instant a given number of days before TimeManager's current time and passes it
 * to the attendance DAO's deleteByDays.
 */
package com.brivitro.attendance.component.event;

import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.utils.TimeManager;

import java.util.Calendar;

public class DatabaseCleanExpireHelper {
    public void cleanExpire(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeManager.getInstance().getTime());
        // Subtracts calendar days and rolls across month ends; days = 7 on the 3rd gives a cutoff
        // late in the previous month at the same time of day, and a negative value moves it
        // forward.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        final long startTimeMillis = calendar.getTimeInMillis();
        DatabaseManager.getInstance().mDatabase.attendanceDao().deleteByDays(startTimeMillis);
    }
}
