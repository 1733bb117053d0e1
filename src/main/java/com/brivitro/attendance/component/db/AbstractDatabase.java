package com.brivitro.attendance.component.db;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.brivitro.attendance.component.db.dao.AttendanceDao;
import com.brivitro.attendance.component.db.dao.ScheduleDao;
import com.brivitro.attendance.component.db.dao.UserInfoDao;

/**
 * The app's Room database: attendance records, schedules and users. Room builds it from
 * AbstractDatabase_Impl.
 */
public abstract class AbstractDatabase extends RoomDatabase {
    public static final String DB_NAME = "ZTOAttendance.db";

    public abstract AttendanceDao attendanceDao();

    public abstract UserInfoDao userInfoDao();

    public abstract ScheduleDao scheduleDao();

    /**
     * The process-wide instance that DatabaseManager holds.
     */
    public static AbstractDatabase of(Context context) {
        DatabaseManager manager = DatabaseManager.getInstance();
        if (manager.mDatabase == null) {
            manager.init(context);
        }
        return manager.mDatabase;
    }
}
