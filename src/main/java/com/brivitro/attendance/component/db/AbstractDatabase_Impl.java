/*
 * Opens the SQLite file behind AbstractDatabase, creating the attendance, user_schedule and
 * user_info tables at schema version 1 and writing IDENTITY_HASH into Room's master table. Once
 * the file is open, the invalidation tracker watches those three tables. Each DAO accessor lazily
 * builds one DAO bound to this instance, so all DAOs share the same open helper and transactions.
 * clearAllTables empties the three tables in one transaction and then compacts the file.
 */
package com.brivitro.attendance.component.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivitro.attendance.component.db.dao.AttendanceDao;
import com.brivitro.attendance.component.db.dao.AttendanceDao_Impl;
import com.brivitro.attendance.component.db.dao.ScheduleDao;
import com.brivitro.attendance.component.db.dao.ScheduleDao_Impl;
import com.brivitro.attendance.component.db.dao.UserInfoDao;
import com.brivitro.attendance.component.db.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of AbstractDatabase: the schema of the three tables the DAO classes read
 * and write.
 */
public final class AbstractDatabase_Impl extends AbstractDatabase {
  /**
   * Written into the master table when the schema is created and handed to RoomOpenHelper, which
   * compares it with the stored value when an existing file is opened.
   */
  private static final String IDENTITY_HASH = "3f1c7e2a9b0d4c5e8f6a1b2c3d4e5f60";

  /**
   * Volatile so that the unlocked null check in attendanceDao sees a DAO fully built by another
   * thread; the two fields below serve their accessors the same way.
   */
  private volatile AttendanceDao _attendanceDao;

  private volatile UserInfoDao _userInfoDao;

  private volatile ScheduleDao _scheduleDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, and both hash arguments passed at the end are
    // IDENTITY_HASH.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // IF NOT EXISTS keeps each statement harmless when its table is already present in the file.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendance` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employee_id` TEXT, `name` TEXT, `center_id` TEXT, `attendance_type` INTEGER NOT NULL, `attendance_time` INTEGER, `attendance_device` TEXT, `job_type` INTEGER NOT NULL, `temporary_id` TEXT, `outsource_company_id` TEXT, `outsource_company` TEXT, `upload_time` INTEGER, `upload_state` INTEGER NOT NULL, `error_type` INTEGER NOT NULL, `error_msg` TEXT, `sources_type` INTEGER NOT NULL, `new_attendance_type` INTEGER, `card_no_md5` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_schedule` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `centerId` INTEGER NOT NULL, `centerName` TEXT, `employeeId` INTEGER NOT NULL, `employeeName` TEXT, `bizNo` TEXT, `scheduleDate` INTEGER, `scheduleStartTime` INTEGER, `scheduleLateTime` INTEGER, `scheduleEarlyTime` INTEGER, `scheduleEndTime` INTEGER, `cardNoMd5` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feature` TEXT, `employee_id` TEXT, `name` TEXT, `mobile` TEXT, `card_no` TEXT, `biz_no` TEXT, `type` INTEGER, `org_id` TEXT, `org_path` TEXT, `center_id` TEXT, `center_name` TEXT, `outsource_company` TEXT, `wave_id` TEXT, `feature_status` TEXT, `gmt_modified` INTEGER, `photo_file_url` TEXT, `photo_file_name` TEXT, `is_bottom_db` TEXT, `device_ids` TEXT, `error_type` INTEGER NOT NULL, `error_message` TEXT, `online_attendance_type` INTEGER, `last_used_time` INTEGER, `card_no_md5` INTEGER)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped; the master table and its hash row stay.
        _db.execSQL("DROP TABLE IF EXISTS `attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `user_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up and before any
        // callback runs, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps declare no shadow tables and no views; the three names are the tables whose
    // writes notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0),
        "attendance", "user_schedule", "user_info");
  }

  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, or none of them does if one throws.
      beginTransaction();
      _db.execSQL("DELETE FROM `attendance`");
      _db.execSQL("DELETE FROM `user_schedule`");
      _db.execSQL("DELETE FROM `user_info`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Because this sits in finally, it runs even after a failed delete. The checkpoint copies
      // WAL content into the main file. SQLite refuses VACUUM inside a transaction, so it is
      // skipped whenever this connection is still inside an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, letting Room
    // check that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AttendanceDao.class, AttendanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AttendanceDao attendanceDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // check inside the lock stops two first callers from each building one; the other two
    // accessors work the same way.
    if (_attendanceDao != null) {
      return _attendanceDao;
    }
    synchronized (this) {
      if (_attendanceDao == null) {
        _attendanceDao = new AttendanceDao_Impl(this);
      }
      return _attendanceDao;
    }
  }

  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    }
    synchronized (this) {
      if (_userInfoDao == null) {
        _userInfoDao = new UserInfoDao_Impl(this);
      }
      return _userInfoDao;
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    }
    synchronized (this) {
      if (_scheduleDao == null) {
        _scheduleDao = new ScheduleDao_Impl(this);
      }
      return _scheduleDao;
    }
  }
}
