/*
 * Decides from a card's schedule whether a clock-in at the current minute counts as on-duty or
 * off-duty, and builds a greeting line for an employee. One lazily created instance holds the
 * schedule DAO taken from the shared database; getTips takes an AttendanceType such as the one
 * queryAttdanceType returns.
 */
package com.brivitro.attendance.component.schedule;

import com.brivitro.attendance.component.db.DatabaseManager;
import com.brivitro.attendance.component.db.dao.ScheduleDao;
import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.enums.AttendanceType;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.attendance.component.utils.TimeManager;

import java.util.List;

public class ScheduleManager {
    private static ScheduleManager mInstance;
    public ScheduleDao mScheduleDao;

    private ScheduleManager() {
        mScheduleDao = DatabaseManager.getInstance().mDatabase.scheduleDao();
    }

    public static ScheduleManager getInstance() {
        // Creation happens under the class lock, so threads racing on the first call still share
        // one instance.
        synchronized (ScheduleManager.class) {
            if (mInstance == null)
                mInstance = new ScheduleManager();
        }
        return mInstance;
    }

    public AttendanceType queryAttdanceType(String cardNo, Integer cardNoMd5) {
        try {
            long currentTime = TimeManager.getInstance().getTime();
            // Drops seconds and milliseconds: 08:59:42.500 becomes 08:59:00.000, so the DAO query
            // and the window checks work on whole minutes.
            currentTime = currentTime - currentTime % (60 * 1000);
            List<Schedule> list = mScheduleDao.querySchedule(cardNo, cardNoMd5, currentTime);
            // No match or several matches are treated as undecidable and give null.
            if (list == null || list.size() != 1) {
                return null;
            }
            Schedule schedule = list.get(0);
            // Both windows are inclusive, and the on-duty window is tested first, so a minute
            // inside both counts as ON_DUTY.
            if (schedule.scheduleStartTime <= currentTime && currentTime <= schedule.scheduleLateTime)
                return AttendanceType.ON_DUTY;
            if (schedule.scheduleEarlyTime <= currentTime && currentTime <= schedule.scheduleEndTime)
                return AttendanceType.OFF_DUTY;

        } catch (Exception ex) {

        }
        // Reached when the minute is outside both windows or any exception was swallowed above.
        return null;
    }

    public String getTips(String employeeName, AttendanceType attendanceType) {
        if (attendanceType == AttendanceType.ON_DUTY) {
            String hour = DateUtils.getHours(TimeManager.getInstance().getTime());
            try {
                int intHour = Integer.parseInt(hour);
                // Hour 10 still counts as morning; 11–14 is midday, 15–18 afternoon, and 19 or
                // later evening.
                if(intHour<=10){
                    return employeeName + ",早上好";
                }
                if(intHour<=14){
                    return employeeName + ",中午好";
                }
                if(intHour<=18){
                    return employeeName + ",下午好";
                }
                return employeeName + ",晚上好";
            } catch (Exception ex) {
               return employeeName + ",辛苦了";
            }
        }
        // OFF_DUTY and null both get the generic phrase.
        return employeeName + ",辛苦了";
    }
}
