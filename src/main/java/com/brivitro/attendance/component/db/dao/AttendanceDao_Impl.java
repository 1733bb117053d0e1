/*
 * Maps rows of the attendance table to and from Attendance objects through a Room database. The
 * constructor builds the insert, delete and update adapters and four shared SQL statements once,
 * and the instance keeps them for its whole life. Every write method wraps its statement in a
 * transaction that commits only if the statement completes without throwing. Each list query binds
 * its arguments to a pooled query, walks the cursor, copies all eighteen columns into a new
 * Attendance per row, then closes the cursor and releases the query. queryAttendance instead
 * returns LiveData that reruns its query whenever the attendance table changes.
 */
package com.brivitro.attendance.component.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivitro.attendance.component.db.entity.Attendance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned in the constructor. The only state that changes afterwards is
 * inside the database and the statement caches that the shared statements keep.
 */
@SuppressWarnings("unchecked")
public final class AttendanceDao_Impl implements AttendanceDao {
  /**
   * Database that every method runs against. It supplies the transactions around writes, the
   * connection the cursors read from and the invalidation tracker that drives the LiveData
   * returned by queryAttendance.
   */
  private final RoomDatabase __db;

  /**
   * Writer used by insert and insertAll. It compiles the INSERT statement once and binds each
   * Attendance into it, so the column list in createQuery and the bind positions below must stay
   * in step.
   */
  private final EntityInsertionAdapter<Attendance> __insertionAdapterOfAttendance;

  /**
   * Deletes by primary key only. Only the id of the passed object is read, so an object whose
   * other fields differ from the stored row still deletes that row.
   */
  private final EntityDeletionOrUpdateAdapter<Attendance> __deletionAdapterOfAttendance;

  /**
   * Rewrites every column of the row whose _id equals the object's id. It is shared by update and
   * updateAll.
   */
  private final EntityDeletionOrUpdateAdapter<Attendance> __updateAdapterOfAttendance;

  /**
   * Reusable statement for deleteByDays. acquire hands out the cached compiled statement when it
   * is free, and a caller must release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDays;

  /**
   * Reusable statement for updateData. It changes upload_state on a single row chosen by _id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateData;

  /**
   * Reusable statement for the two-argument updateSuccByTime. It changes upload_state on every row
   * whose attendance_time matches exactly.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSuccByTime;

  /**
   * Reusable statement for the three-argument updateSuccByTime. It also stamps upload_time on the
   * matched rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSuccByTimeWithSuccTime;

  /**
   * Builds all writers against the given database. None of them touches the database until first
   * used, because each compiles its SQL from createQuery when a statement is first acquired.
   */
  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a conflicting row, for example a duplicate _id, fail the statement
    // with an exception instead of overwriting. nullif(?, 0) turns an id of 0 into NULL, so SQLite
    // assigns the next rowid: an Attendance with id 0 gets a fresh key, while one with id 57 is
    // stored under 57.
    this.__insertionAdapterOfAttendance = new EntityInsertionAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `attendance` (`_id`,`employee_id`,`name`,`center_id`,`attendance_type`,`attendance_time`,`attendance_device`,`job_type`,`temporary_id`,`outsource_company_id`,`outsource_company`,`upload_time`,`upload_state`,`error_type`,`error_msg`,`sources_type`,`new_attendance_type`,`card_no_md5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 18 in the order the columns are listed in createQuery. Boxed
      // fields that are null bind SQL NULL, and primitive fields such as attendanceType, jobType,
      // uploadState, errorType and sourcesType always bind a number.
      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // The id goes in as a plain long, so an unset id of 0 reaches nullif and becomes NULL,
        // which lets the database pick the key.
        stmt.bindLong(1, value.id);
        if (value.employeeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.employeeId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.centerId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.centerId);
        }
        // attendanceType is a primitive int, so this column is never written as NULL by this code.
        // An unset value is stored as 0.
        stmt.bindLong(5, value.attendanceType);
        if (value.attendanceTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.attendanceTime);
        }
        if (value.attendanceDevice == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attendanceDevice);
        }
        stmt.bindLong(8, value.jobType);
        if (value.temporaryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.temporaryId);
        }
        if (value.outsourceCompanyId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.outsourceCompanyId);
        }
        if (value.outsourceCompany == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.outsourceCompany);
        }
        if (value.uploadTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.uploadTime);
        }
        // upload_state is always written as a number. The queries below that compare upload_state
        // with 1 or -1 therefore never meet a NULL from rows inserted here.
        stmt.bindLong(13, value.uploadState);
        stmt.bindLong(14, value.errorType);
        if (value.errorMsg == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.errorMsg);
        }
        stmt.bindLong(16, value.sourcesType);
        if (value.newAttendanceType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.newAttendanceType);
        }
        // cardNoMd5 is an Integer. It is widened to long for binding and read back later with
        // getInt, so a value written here comes back unchanged.
        if (value.cardNoMd5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.cardNoMd5);
        }
      }
    };
    // The DELETE matches on _id alone. Deleting an object whose id has no row changes nothing and
    // does not throw.
    this.__deletionAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attendance` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Only the id is bound. The remaining fields of the passed object play no part in which
        // row goes.
        stmt.bindLong(1, value.id);
      }
    };
    // UPDATE OR REPLACE resolves a constraint conflict by deleting the other conflicting row
    // instead of failing the statement. All eighteen columns are overwritten, so a null field in
    // the passed object clears that column in the stored row.
    this.__updateAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `attendance` SET `_id` = ?,`employee_id` = ?,`name` = ?,`center_id` = ?,`attendance_type` = ?,`attendance_time` = ?,`attendance_device` = ?,`job_type` = ?,`temporary_id` = ?,`outsource_company_id` = ?,`outsource_company` = ?,`upload_time` = ?,`upload_state` = ?,`error_type` = ?,`error_msg` = ?,`sources_type` = ?,`new_attendance_type` = ?,`card_no_md5` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Position 1 sets _id to the object's own id, and position 19 uses the same id in the
        // WHERE clause, so the row keeps its key. For example, id 42 becomes SET _id = 42 ...
        // WHERE _id = 42.
        stmt.bindLong(1, value.id);
        if (value.employeeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.employeeId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.centerId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.centerId);
        }
        stmt.bindLong(5, value.attendanceType);
        if (value.attendanceTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.attendanceTime);
        }
        if (value.attendanceDevice == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.attendanceDevice);
        }
        stmt.bindLong(8, value.jobType);
        if (value.temporaryId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.temporaryId);
        }
        if (value.outsourceCompanyId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.outsourceCompanyId);
        }
        if (value.outsourceCompany == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.outsourceCompany);
        }
        if (value.uploadTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.uploadTime);
        }
        stmt.bindLong(13, value.uploadState);
        stmt.bindLong(14, value.errorType);
        if (value.errorMsg == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.errorMsg);
        }
        stmt.bindLong(16, value.sourcesType);
        if (value.newAttendanceType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.newAttendanceType);
        }
        if (value.cardNoMd5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.cardNoMd5);
        }
        // The nineteenth placeholder is the WHERE key. If no row has this id, the update touches
        // nothing and raises no error.
        stmt.bindLong(19, value.id);
      }
    };
    // Removes uploaded rows at or before a cutoff. Rows whose upload_state is anything other than
    // 1 survive however old they are, so unsent records are never purged here.
    this.__preparedStmtOfDeleteByDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attendance WHERE upload_state=1 AND attendance_time<=?";
        return _query;
      }
    };
    // The state is bound first and the id second, because that is the order of the placeholders in
    // the SQL and not the order of the Java parameters.
    this.__preparedStmtOfUpdateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE attendance SET upload_state=? WHERE _id=?";
        return _query;
      }
    };
    // An exact-equality match on attendance_time. Every row that shares that timestamp is updated,
    // not just one.
    this.__preparedStmtOfUpdateSuccByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE attendance SET upload_state=? WHERE attendance_time=?";
        return _query;
      }
    };
    // The three placeholders take the state, the upload time and the match time, in that order.
    this.__preparedStmtOfUpdateSuccByTimeWithSuccTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE attendance SET upload_state=?,upload_time=? WHERE attendance_time=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row inside its own transaction. On a conflict the exception propagates and
   * endTransaction rolls back because setTransactionSuccessful was never reached.
   */
  @Override
  public void insert(final Attendance data) {
    // Guards against running this blocking call inside a Room suspending transaction, where it
    // could deadlock or run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's insert discards the new row id. A caller that needs the key assigned for id
      // 0 has to query for it.
      __insertionAdapterOfAttendance.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both paths. It commits only if setTransactionSuccessful ran, so any
      // throw between begin and success rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Attendance> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so the batch is all or nothing. If the third of five
      // objects conflicts on _id, the first two inserts are rolled back too. An empty list commits
      // an empty transaction.
      __insertionAdapterOfAttendance.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Attendance data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is ignored here. Callers cannot tell
      // whether the row existed.
      __deletionAdapterOfAttendance.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Attendance data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id matches no row leaves the table unchanged, and the call still returns
      // normally.
      __updateAdapterOfAttendance.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<Attendance> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is updated in turn inside the single transaction. A failure on any one of them
      // rolls back the updates already applied to the earlier ones.
      __updateAdapterOfAttendance.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows with upload_state 1 whose attendance_time is at or before expireTime. With
   * expireTime 1000, an uploaded row at 1000 is deleted, an uploaded row at 1001 stays, and a row
   * at 500 with state 0 stays.
   */
  @Override
  public void deleteByDays(final long expireTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. It is released only in
    // the finally block, after the transaction ends, so it is never handed to another caller while
    // still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDays.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expireTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing returns the statement to the cache. Skipping this would force the next call to
      // compile a fresh statement instead of reusing the cached one.
      __preparedStmtOfDeleteByDays.release(_stmt);
    }
  }

  /**
   * Sets upload_state for one row by primary key. An id that matches no row changes nothing.
   */
  @Override
  public void updateData(final long id, final int uploadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateData.acquire();
    int _argIndex = 1;
    // Placeholder 1 is upload_state and placeholder 2 is _id. Swapping these binds would write the
    // id into the state column of whichever row's _id equals the state.
    _stmt.bindLong(_argIndex, uploadState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateData.release(_stmt);
    }
  }

  /**
   * Updates by exact attendance_time rather than by id. For example, calling it with time 1700 and
   * state 1 marks every row stamped 1700 as uploaded.
   */
  @Override
  public void updateSuccByTime(final long time, final int uploadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSuccByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadState);
    _argIndex = 2;
    // time is compared with = in the SQL, so a row whose attendance_time is NULL can never match.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSuccByTime.release(_stmt);
    }
  }

  /**
   * Same time match as the two-argument overload, but it also records succTime in upload_time on
   * every matched row.
   */
  @Override
  public void updateSuccByTime(final long time, final long succTime, final int uploadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSuccByTimeWithSuccTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadState);
    _argIndex = 2;
    // succTime fills placeholder 2 and time fills placeholder 3, following the SQL order state,
    // upload_time, attendance_time.
    _stmt.bindLong(_argIndex, succTime);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSuccByTimeWithSuccTime.release(_stmt);
    }
  }

  /**
   * Returns every row whose upload_state is not 1, with no time window and no paging. Rows in
   * states 0 and -1 are both included.
   */
  @Override
  public List<Attendance> getAllUnUpload() {
    final String _sql = "SELECT * FROM attendance WHERE upload_state!=1";
    // A query object with zero bind slots is taken from the shared pool. It must be released in
    // the finally block or the pool entry is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for a cursor that reads straight from the database rather than a copy held in
    // memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * fixes no column order. A missing column
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      // The list is sized to the row count up front. With no matching rows, getCount is 0 and the
      // method returns an empty list, never null.
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        // Each nullable column is checked with isNull first, so a stored NULL becomes a null field
        // instead of 0 or an empty string.
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        // attendanceType is read without a null check because the field is a primitive int.
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          // card_no_md5 is read with getInt to fill the Integer field. This matches the widening
          // done when the value was bound.
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the pooled query object only after
      // nothing can still read through it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData holding the first row stamped with exactly this time, or null when there is
   * none. No paging or ordering is applied.
   */
  @Override
  public LiveData<Attendance> queryAttendance(final Long time) {
    final String _sql = "SELECT * FROM attendance WHERE attendance_time=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null time binds NULL, and attendance_time = NULL is never true in SQL, so the LiveData
    // then always emits null.
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, time);
    }
    // The tracker reruns the Callable whenever the attendance table changes and pushes the new
    // result to observers. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"attendance"}, false, new Callable<Attendance>() {
      @Override
      public Attendance call() throws Exception {
        // The same bound statement is reused on every rerun, which is why it is not released at
        // the end of call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
          final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
          final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
          final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
          final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
          final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
          final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
          final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
          final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
          final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
          final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
          final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
          final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
          final Attendance _result;
          // moveToFirst takes only the first matching row. If several rows share the timestamp,
          // the rest are ignored, and which one comes first is not fixed, because the SQL has no
          // ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new Attendance();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _result.employeeId = null;
            } else {
              _result.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCenterId)) {
              _result.centerId = null;
            } else {
              _result.centerId = _cursor.getString(_cursorIndexOfCenterId);
            }
            final int _tmpAttendanceType;
            _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
            _result.attendanceType = _tmpAttendanceType;
            if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
              _result.attendanceTime = null;
            } else {
              _result.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
            }
            if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
              _result.attendanceDevice = null;
            } else {
              _result.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
            }
            final int _tmpJobType;
            _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
            _result.jobType = _tmpJobType;
            if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
              _result.temporaryId = null;
            } else {
              _result.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
            }
            if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
              _result.outsourceCompanyId = null;
            } else {
              _result.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
            }
            if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
              _result.outsourceCompany = null;
            } else {
              _result.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
            }
            if (_cursor.isNull(_cursorIndexOfUploadTime)) {
              _result.uploadTime = null;
            } else {
              _result.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
            }
            final int _tmpUploadState;
            _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
            _result.uploadState = _tmpUploadState;
            final int _tmpErrorType;
            _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
            _result.errorType = _tmpErrorType;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _result.errorMsg = null;
            } else {
              _result.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            final int _tmpSourcesType;
            _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
            _result.sourcesType = _tmpSourcesType;
            if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
              _result.newAttendanceType = null;
            } else {
              _result.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
            }
            if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
              _result.cardNoMd5 = null;
            } else {
              _result.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this Callable is garbage-collected,
      // so it lives as long as the LiveData might still rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages through rows strictly inside the time window, newest first. With startTime 100 and
   * endTime 200, rows at 101 to 199 qualify, and rows at exactly 100 or 200 do not.
   */
  @Override
  public List<Attendance> findAll(final int offset, final int size, final long startTime,
      final long endTime) {
    // In SQLite, LIMIT a,b means skip a rows and return at most b. With offset 20 and size 10 the
    // caller gets rows 21 to 30 of the sorted set, and a negative size returns every row after the
    // offset.
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // endTime is bound first because the < placeholder comes before the > placeholder in the WHERE
    // clause.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      // Rows that share an attendance_time have no defined order between them, so one such group
      // split across two pages can repeat or skip a row.
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows whose name contains the given text anywhere. There is no time window and no
   * ORDER BY, so page contents depend on the order SQLite happens to return.
   */
  @Override
  public List<Attendance> findAll(final int offset, final int size, final String name) {
    // SQL identifiers are case-insensitive in SQLite, so Name refers to the name column. LIKE
    // ignores ASCII case, so "li" matches "Alice" and "LINA".
    final String _sql = " SELECT * FROM attendance WHERE Name LIKE '%' || ? || '%' limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches no row, so the
    // result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the time-window findAll, but it keeps only rows whose error_type is not 0, newest first
   * with the same offset and size paging.
   */
  @Override
  public List<Attendance> findAllErrorData(final int offset, final int size, final long startTime,
      final long endTime) {
    // The window bounds are exclusive on both ends, and error_type != 0 excludes every row whose
    // error_type is 0.
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? and error_type!=0 ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows in the exclusive time window whose upload_state is exactly -1. Rows in
   * state 0 do not appear here, although they do in getAllUnUpload and findAllUnUploadByName,
   * which use != 1.
   */
  @Override
  public List<Attendance> findAllUnUpload(final int offset, final int size, final long startTime,
      final long endTime) {
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? and upload_state==-1 ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 4;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Combines the exclusive time window, a name-contains filter and offset and size paging, newest
   * first.
   */
  @Override
  public List<Attendance> findAllByName(final int offset, final int size, final long startTime,
      final long endTime, final String name) {
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? and Name LIKE '%' || ? || '%' ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    // The name text is wrapped in % on the database side, so callers pass plain text. A null name
    // yields an empty list, as in the two-argument-window findAll.
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Here the caller's string is the whole LIKE pattern, with no % added. "Li" matches only a name
   * equal to "li" in any ASCII case, while "Li%" matches names starting with it.
   */
  public List<Attendance> findAllByName(final int offset, final int size, final String name) {
    // Unlike the other name searches, this SQL has no time window and no ORDER BY.
    final String _sql = "SELECT * FROM attendance WHERE Name LIKE ? limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same paging and exclusive window as findAllErrorData, with the added name-contains filter.
   * Both conditions must hold.
   */
  @Override
  public List<Attendance> findAllErrorDataByName(final int offset, final int size,
      final long startTime, final long endTime, final String name) {
    // A row needs error_type other than 0 and a name containing the text. A null name again
    // returns nothing.
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? and error_type!=0 and Name LIKE '%' || ? || '%' ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through not-yet-uploaded rows matching a name within the exclusive window, newest first.
   * Here upload_state != 1 includes both 0 and -1.
   */
  @Override
  public List<Attendance> findAllUnUploadByName(final int offset, final int size,
      final long startTime, final long endTime, final String name) {
    final String _sql = " SELECT * FROM attendance WHERE attendance_time <? and attendance_time >? and upload_state!=1 and Name LIKE '%' || ? || '%' ORDER BY attendance_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds error-free records for one person after a given time, matched by card hash or employee
   * id. There is no paging, so all matches are returned.
   */
  @Override
  public List<Attendance> findClockInfo(final String employeeId, final Integer cardNoMd5,
      final long time) {
    // The OR lets either identifier match. A row whose card_no_md5 equals the given hash qualifies
    // even if its employee_id differs, and the reverse also holds.
    final String _sql = "SELECT * FROM attendance WHERE (card_no_md5 =? OR employee_id=?) and error_type==0 and attendance_time > ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null cardNoMd5 binds NULL, and card_no_md5 = NULL is never true, so only employee_id can
    // then match. A null employeeId likewise leaves only the card hash.
    if (cardNoMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cardNoMd5);
    }
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 3;
    // time is a strict lower bound, so a record stamped exactly at time is excluded.
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike the paged queries, both bounds here are inclusive. With startTime 100 and endTime 200,
   * rows at 100 and at 200 are returned, with no ordering or limit.
   */
  @Override
  public List<Attendance> findDataByTime(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM attendance WHERE attendance_time >= ? and attendance_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // startTime is bound first because >= comes before <= in the SQL, which is the reverse of the
    // bind order in the paged queries.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every record for one person in an inclusive time window, whatever its error_type or
   * upload_state. This differs from findClockInfo, which drops rows with error_type other than 0.
   */
  @Override
  public List<Attendance> findDataByTimeAndUser(final long startTime, final long endTime,
      final String employeeId, final Integer cardNoMd5) {
    final String _sql = "SELECT * FROM attendance WHERE (card_no_md5 =? OR employee_id=?) and attendance_time >= ? and attendance_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // As in findClockInfo, a null identifier binds NULL so that side of the OR never matches. If
    // both identifiers are null, the result is empty.
    if (cardNoMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, cardNoMd5);
    }
    _argIndex = 2;
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_type");
      final int _cursorIndexOfAttendanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_time");
      final int _cursorIndexOfAttendanceDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_device");
      final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "job_type");
      final int _cursorIndexOfTemporaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "temporary_id");
      final int _cursorIndexOfOutsourceCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company_id");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_state");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
      final int _cursorIndexOfSourcesType = CursorUtil.getColumnIndexOrThrow(_cursor, "sources_type");
      final int _cursorIndexOfNewAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "new_attendance_type");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attendance _item;
        _item = new Attendance();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _item.employeeId = null;
        } else {
          _item.employeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        final int _tmpAttendanceType;
        _tmpAttendanceType = _cursor.getInt(_cursorIndexOfAttendanceType);
        _item.attendanceType = _tmpAttendanceType;
        if (_cursor.isNull(_cursorIndexOfAttendanceTime)) {
          _item.attendanceTime = null;
        } else {
          _item.attendanceTime = _cursor.getLong(_cursorIndexOfAttendanceTime);
        }
        if (_cursor.isNull(_cursorIndexOfAttendanceDevice)) {
          _item.attendanceDevice = null;
        } else {
          _item.attendanceDevice = _cursor.getString(_cursorIndexOfAttendanceDevice);
        }
        final int _tmpJobType;
        _tmpJobType = _cursor.getInt(_cursorIndexOfJobType);
        _item.jobType = _tmpJobType;
        if (_cursor.isNull(_cursorIndexOfTemporaryId)) {
          _item.temporaryId = null;
        } else {
          _item.temporaryId = _cursor.getString(_cursorIndexOfTemporaryId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompanyId)) {
          _item.outsourceCompanyId = null;
        } else {
          _item.outsourceCompanyId = _cursor.getString(_cursorIndexOfOutsourceCompanyId);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfUploadTime)) {
          _item.uploadTime = null;
        } else {
          _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        }
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.uploadState = _tmpUploadState;
        final int _tmpErrorType;
        _tmpErrorType = _cursor.getInt(_cursorIndexOfErrorType);
        _item.errorType = _tmpErrorType;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _item.errorMsg = null;
        } else {
          _item.errorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        final int _tmpSourcesType;
        _tmpSourcesType = _cursor.getInt(_cursorIndexOfSourcesType);
        _item.sourcesType = _tmpSourcesType;
        if (_cursor.isNull(_cursorIndexOfNewAttendanceType)) {
          _item.newAttendanceType = null;
        } else {
          _item.newAttendanceType = _cursor.getInt(_cursorIndexOfNewAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every Attendance field is bound and read directly as a string,
   * long or int, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
