/*
 * Maps UserInfo objects to and from the user_info table through the RoomDatabase passed to the
 * constructor, which is the only state the methods share. Writes go through one of three entity
 * adapters (insert-or-replace, delete by _id, update by _id) or through nine reusable
 * single-statement holders built once in the constructor. Each write acquires its statement, binds
 * it, runs it inside its own transaction and releases it in a finally block. Each read builds a
 * pooled query, walks the cursor column by column into new UserInfo objects, and closes the cursor
 * and releases the query before returning. The expired-key queries share their WHERE clause with
 * deleteExpiredInfo, and the de-duplicating deletes limit what the single-row lookups can find.
 */
package com.brivitro.attendance.component.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivitro.attendance.component.db.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every UserInfoDao operation as a blocking call that returns only when SQLite has
 * answered. Each write commits on its own unless the caller has already opened a transaction on
 * the same database; in that case the nested begin and end join the outer transaction, and the
 * outer one decides whether anything is kept.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDao_Impl implements UserInfoDao {
  // The database that every adapter, shared statement and cursor in this class comes from; all of
  // them are bound to it in the constructor, so one instance serves only that database.
  private final RoomDatabase __db;

  // Writes a whole row with INSERT OR REPLACE; insert passes it one object and insertAll passes it
  // the whole list.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // Deletes one row matched on _id alone; no other field of the passed object plays a part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

  // Rewrites every column of the row whose _id matches the object's id; updateData and updateAll
  // both run through it.
  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  // Each shared statement below holds one fixed SQL text and returns a compiled statement from
  // acquire. Callers must bind every placeholder again on each call and give the statement back
  // with release, because a later caller may receive the same object with the earlier bindings
  // still on it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared statement that cuts duplicate rows per employee_id down to one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRepeatByEmployeeId;

  // Shared statement that cuts duplicate rows per card_no_md5 down to one, skipping rows with no
  // hash.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRepeatByCardNoMd5;

  // Shared statement that removes rows whose feature_status is 3.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalid;

  // Shared statement that sets feature on rows chosen by employee_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByEmployeeId;

  // Shared statement that sets feature on rows chosen by card_no_md5.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByCardNoMd5;

  // Shared statement that sets one last_used_time on every row whose current value is non-zero.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllLastUsedTime;

  // Shared statement that sets last_used_time on rows matching either a card hash or an employee
  // id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastUsedTime;

  // Shared statement that removes type 1 and 2 rows whose last_used_time is below a cutoff.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredInfo;

  // Builds all twelve write helpers against the same database. The anonymous subclasses supply
  // only SQL text and, for the entity adapters, the code that copies fields into placeholders.
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Twenty-five columns and twenty-five placeholders in matching order. The first
        // placeholder is wrapped in nullif, so an id of 0 is passed as NULL and any other id is
        // passed as given. OR REPLACE turns a clash on a unique or primary key into removal of the
        // old row instead of an error. Example: id 42 overwrites the row already holding 42, while
        // id 0 sends NULL for _id.
        return "INSERT OR REPLACE INTO `user_info` (`_id`,`feature`,`employee_id`,`name`,`mobile`,`card_no`,`biz_no`,`type`,`org_id`,`org_path`,`center_id`,`center_name`,`outsource_company`,`wave_id`,`feature_status`,`gmt_modified`,`photo_file_url`,`photo_file_name`,`is_bottom_db`,`device_ids`,`error_type`,`error_message`,`online_attendance_type`,`last_used_time`,`card_no_md5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // id is a primitive, so it is always bound; 0 is the value that nullif in the SQL turns
        // into NULL.
        stmt.bindLong(1, value.id);
        if (value.feature == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.feature);
        }
        if (value.employeeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.employeeId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.mobile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobile);
        }
        if (value.cardNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cardNo);
        }
        if (value.bizNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bizNo);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          // type is an Integer that is unboxed for bindLong; the readers turn it back with getInt.
          stmt.bindLong(8, value.type);
        }
        if (value.orgId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orgId);
        }
        if (value.orgPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.orgPath);
        }
        if (value.centerId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.centerId);
        }
        if (value.centerName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.centerName);
        }
        if (value.outsourceCompany == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.outsourceCompany);
        }
        if (value.waveId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.waveId);
        }
        if (value.featureStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.featureStatus);
        }
        if (value.gmtModified == null) {
          stmt.bindNull(16);
        } else {
          // gmtModified is a Long; findEmployees and findEmployeeByName sort on this column, and
          // getLastTime takes its maximum.
          stmt.bindLong(16, value.gmtModified);
        }
        // Placeholder 17 is the photo_file_url column but receives photoFileName, and 18
        // (photo_file_name) receives photoFileUrl. Every reader in this class takes photoFileName
        // from photo_file_url and photoFileUrl from photo_file_name, so each value returns to the
        // field it came from. Changing either side on its own would swap the two fields.
        if (value.photoFileName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.photoFileName);
        }
        if (value.photoFileUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.photoFileUrl);
        }
        if (value.isBottomDb == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.isBottomDb);
        }
        if (value.deviceIds == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.deviceIds);
        }
        // errorType is a primitive, so error_type is always written as a number and never as NULL.
        stmt.bindLong(21, value.errorType);
        if (value.errorMessage == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.errorMessage);
        }
        if (value.onLineAttendanceType == null) {
          stmt.bindNull(23);
        } else {
          // onLineAttendanceType is an Integer widened to long here and read back with getInt.
          stmt.bindLong(23, value.onLineAttendanceType);
        }
        if (value.lastUsedTime == null) {
          stmt.bindNull(24);
        } else {
          // lastUsedTime is a Long. A NULL here keeps the row out of deleteExpiredInfo and the
          // expired-key queries, because NULL is never less than the cutoff.
          stmt.bindLong(24, value.lastUsedTime);
        }
        // cardNoMd5 is an Integer bound with bindLong. A null leaves card_no_md5 NULL, which
        // exempts the row from card de-duplication and means no card lookup can match it.
        if (value.cardNoMd5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.cardNoMd5);
        }
      }
    };
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Only _id is bound, so any object carrying the right id deletes that row whatever its
        // other fields hold; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `user_info` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // The same primitive id that the insert adapter writes; an object whose id is still 0
        // matches a row only if one is stored under _id 0.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // SET repeats every column of the insert, _id included, and WHERE matches on _id. OR ABORT
        // makes a constraint clash throw and undo only this statement. A row with no matching _id
        // is left untouched without an error.
        return "UPDATE OR ABORT `user_info` SET `_id` = ?,`feature` = ?,`employee_id` = ?,`name` = ?,`mobile` = ?,`card_no` = ?,`biz_no` = ?,`type` = ?,`org_id` = ?,`org_path` = ?,`center_id` = ?,`center_name` = ?,`outsource_company` = ?,`wave_id` = ?,`feature_status` = ?,`gmt_modified` = ?,`photo_file_url` = ?,`photo_file_name` = ?,`is_bottom_db` = ?,`device_ids` = ?,`error_type` = ?,`error_message` = ?,`online_attendance_type` = ?,`last_used_time` = ?,`card_no_md5` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Placeholders 1 to 25 mirror the insert binding, including the crossed photo columns, so
        // an update writes the same layout the insert does.
        stmt.bindLong(1, value.id);
        if (value.feature == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.feature);
        }
        if (value.employeeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.employeeId);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.mobile == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobile);
        }
        if (value.cardNo == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cardNo);
        }
        if (value.bizNo == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bizNo);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.type);
        }
        if (value.orgId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orgId);
        }
        if (value.orgPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.orgPath);
        }
        if (value.centerId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.centerId);
        }
        if (value.centerName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.centerName);
        }
        if (value.outsourceCompany == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.outsourceCompany);
        }
        if (value.waveId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.waveId);
        }
        if (value.featureStatus == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.featureStatus);
        }
        if (value.gmtModified == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.gmtModified);
        }
        if (value.photoFileName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.photoFileName);
        }
        if (value.photoFileUrl == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.photoFileUrl);
        }
        if (value.isBottomDb == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.isBottomDb);
        }
        if (value.deviceIds == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.deviceIds);
        }
        // Always bound, so an update resets error_type to the object's current primitive value
        // even when it is 0.
        stmt.bindLong(21, value.errorType);
        if (value.errorMessage == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.errorMessage);
        }
        if (value.onLineAttendanceType == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.onLineAttendanceType);
        }
        if (value.lastUsedTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.lastUsedTime);
        }
        if (value.cardNoMd5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.cardNoMd5);
        }
        // The same id fills the SET _id placeholder and the WHERE placeholder, so an update can
        // never move a row to another key. Example: id 7 updates the row with _id 7 and leaves its
        // key at 7.
        stmt.bindLong(26, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is removed, whatever its type, status or timestamps.
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRepeatByEmployeeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps, for each employee_id, only the row with the highest _id and deletes the rest.
        // Example: rows with _id 3, 7 and 9 that all share employee_id A leave only 9. GROUP BY
        // places all NULL employee_ids in one group, so rows without an employee id are also cut
        // down to a single row.
        final String _query = "DELETE FROM user_info WHERE _id NOT IN(SELECT max(_id) FROM user_info GROUP BY employee_id)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRepeatByCardNoMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same rule of keeping the highest _id, grouped by card_no_md5. Rows whose
        // card_no_md5 is NULL or the empty string are never deleted by this statement, so any
        // number of them may remain.
        final String _query = "DELETE FROM user_info WHERE (_id NOT IN(SELECT max(_id) FROM user_info GROUP BY card_no_md5)) AND card_no_md5 IS NOT NULL AND card_no_md5!=''";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows with feature_status 3; queryEmployeeCount counts rows other than these.
        // Rows whose feature_status is NULL are neither deleted here nor counted there, because a
        // comparison with NULL is never true.
        final String _query = "DELETE FROM user_info WHERE feature_status = 3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByEmployeeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new feature and placeholder 2 the employee_id, the reverse of the
        // parameter order in updateByEmployeeId; every row with that employee_id is changed, not
        // only the first.
        final String _query = "UPDATE user_info SET feature=? WHERE employee_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByCardNoMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same layout as the employee_id variant: the feature first, then the card hash that
        // chooses the rows.
        final String _query = "UPDATE user_info SET feature=? WHERE card_no_md5=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllLastUsedTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the same time into every row whose last_used_time is non-zero. Rows holding 0
        // keep it, and so do rows holding NULL, because NULL != 0 is not true. Example: rows at 0,
        // 500 and NULL, updated with 900, become 0, 900 and NULL.
        final String _query = "UPDATE user_info SET last_used_time=? WHERE last_used_time!=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastUsedTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row matches if either key equals its placeholder, so every row sharing the card hash
        // and every row sharing the employee id receive the same time in one statement.
        final String _query = "UPDATE user_info SET last_used_time=? WHERE (card_no_md5 =? OR employee_id=?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows of type 1 or 2 whose last_used_time is strictly below the cutoff;
        // other types, and rows whose type or last_used_time is NULL, are kept. Example: a cutoff
        // of 1000 deletes a type 2 row at 999 but keeps one at exactly 1000.
        final String _query = "DELETE FROM user_info WHERE last_used_time<? AND (type = 1 OR type = 2)";
        return _query;
      }
    };
  }

  // Writes one object with INSERT OR REPLACE inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the change back.
  @Override
  public void insert(final UserInfo userInfo) {
    // Room's check that throws when this blocking call is made from within the context of a
    // suspending transaction, where it could not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfo);
      // Success is marked only after the insert returns; without this line, endTransaction would
      // discard the new row.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The whole list goes in under one transaction, so either every element is written or, if one
  // insert throws, none are. Two elements that clash on a key are resolved by OR REPLACE, and the
  // later one in the list wins. An empty list commits nothing.
  @Override
  public void insertAll(final List<UserInfo> userInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by _id in its own transaction; the adapter's count of affected rows is not returned,
  // so the caller cannot tell whether a row existed.
  @Override
  public void delete(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the object's id. A missing row is not created, and the
  // call still completes normally.
  @Override
  public void updateData(final UserInfo userInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserInfo.handle(userInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each element's update runs in turn inside one transaction. If any element fails under OR
  // ABORT, the exception skips setTransactionSuccessful, so the updates already made for earlier
  // elements are rolled back as well.
  @Override
  public void updateAll(final List<UserInfo> userInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserInfo.handleMultiple(userInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in its own transaction. The shared statement has no placeholders, so nothing
  // needs binding before it runs.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after endTransaction, so the
    // compiled statement is not handed to another caller while it may still be running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but the count is not passed on to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last in finally, so a failed delete still returns the statement for reuse.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // After this commits, each employee_id holds at most one row (the one with the highest _id), so
  // the first row getDataByEmployeeId finds is then the only match.
  @Override
  public void deleteRepeatByEmployeeId() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeatByEmployeeId.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRepeatByEmployeeId.release(_stmt);
    }
  }

  // After this commits, each non-empty card hash holds at most one row, so getDataByCardNoMd5
  // finds one row per hash. Rows with no hash are left as they are.
  @Override
  public void deleteRepeatByCardNoMd5() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeatByCardNoMd5.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRepeatByCardNoMd5.release(_stmt);
    }
  }

  // Deletes rows with status 3 in a single statement; running it again when none remain changes
  // nothing.
  @Override
  public void deleteInvalid() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalid.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInvalid.release(_stmt);
    }
  }

  // Sets feature on every row with this employee_id. A null feature writes NULL, which moves those
  // rows out of getAll's result and into getEmptyDatas'. A null employeeId binds NULL and matches
  // no row, because employee_id = NULL is never true.
  @Override
  public void updateByEmployeeId(final String employeeId, final String feature) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByEmployeeId.acquire();
    int _argIndex = 1;
    if (feature == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feature);
    }
    // _argIndex is set to each position rather than counted up; the positions follow the SQL, not
    // the order of the method's parameters.
    _argIndex = 2;
    if (employeeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, employeeId);
    }
    __db.beginTransaction();
    try {
      // Runs with the bindings made above; because the statement is shared, skipping a bind here
      // would let the previous call's value be used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByEmployeeId.release(_stmt);
    }
  }

  // Same as updateByEmployeeId but keyed on the card hash. A null cardNoMd5 matches nothing, and a
  // null feature clears the feature of every matching row.
  @Override
  public void updateByCardNoMd5(final Integer cardNoMd5, final String feature) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByCardNoMd5.acquire();
    int _argIndex = 1;
    if (feature == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feature);
    }
    _argIndex = 2;
    if (cardNoMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The Integer is unboxed and widened to long; card_no_md5 is stored and read back as a
      // 32-bit value.
      _stmt.bindLong(_argIndex, cardNoMd5);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByCardNoMd5.release(_stmt);
    }
  }

  // Rewrites the time of every row currently holding a non-zero last_used_time. The single
  // placeholder is rebound on each call, before the transaction begins.
  @Override
  public void updateAllLastUsedTime(final long lastUsedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllLastUsedTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastUsedTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllLastUsedTime.release(_stmt);
    }
  }

  // Binding order is time, card hash, then employee id, following the SQL rather than the
  // parameter list, where employeeID comes first. A null for one key makes that side of the OR
  // match nothing, so the other key alone decides which rows change; with both null, no row is
  // updated.
  @Override
  public void updateLastUsedTime(final String employeeID, final Integer cardNoMd5,
      final long lastUsedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUsedTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastUsedTime);
    _argIndex = 2;
    if (cardNoMd5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, cardNoMd5);
    }
    _argIndex = 3;
    if (employeeID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, employeeID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastUsedTime.release(_stmt);
    }
  }

  // Removes expired type 1 and 2 rows in one statement. queryExpiredEmployeeId and
  // queryExpiredCardNoMd5, called with the same cutoff before this, list the keys of the rows it
  // will remove; once this commits, those rows are gone. The queries and this delete are separate
  // calls, not one transaction.
  @Override
  public void deleteExpiredInfo(final long expiredTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expiredTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredInfo.release(_stmt);
    }
  }

  // Returns every row with a non-empty feature as a new list of new objects; changing them has no
  // effect on the table until they are passed to an update or insert.
  @Override
  public List<UserInfo> getAll() {
    // Rows whose feature is NULL or the empty string are left out; getEmptyDatas returns exactly
    // those rows.
    final String _sql = "SELECT * FROM user_info WHERE feature != null or feature != ''";
    // A pooled query object with room for zero arguments; it goes back to the pool in the finally
    // block, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor, and null means the query cannot be cancelled; the
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without one of these columns fails on the first read
      // instead of filling fields wrongly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      // photoFileName's index comes from photo_file_url and photoFileUrl's from photo_file_name,
      // matching the way the writers bind them.
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      // getCount sizes the list in advance. With no matching rows the loop never runs and the
      // method returns an empty list, not null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        // _id is read without a null check because id is a primitive long.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _item.feature = null;
        } else {
          _item.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _item.mobile = null;
        } else {
          _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _item.cardNo = null;
        } else {
          _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _item.bizNo = null;
        } else {
          _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          // type is stored as an integer and read with getInt into the Integer field; the null
          // check above is what keeps a NULL type as null instead of 0.
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _item.orgId = null;
        } else {
          _item.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _item.orgPath = null;
        } else {
          _item.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _item.centerName = null;
        } else {
          _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _item.waveId = null;
        } else {
          _item.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _item.featureStatus = null;
        } else {
          _item.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _item.gmtModified = null;
        } else {
          _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _item.photoFileName = null;
        } else {
          _item.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _item.photoFileUrl = null;
        } else {
          _item.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _item.isBottomDb = null;
        } else {
          _item.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _item.deviceIds = null;
        } else {
          _item.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        // error_type is read without a null check. The platform's window-backed cursor gives 0 for
        // a NULL cell, so a NULL stored there comes back as 0.
        _item.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _item.onLineAttendanceType = null;
        } else {
          _item.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _item.lastUsedTime = null;
        } else {
          _item.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _item.cardNoMd5 = null;
        } else {
          // card_no_md5 is read as a 32-bit int to match the Integer field that the writers bind.
          _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both steps are in finally,
      // so an exception during mapping still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest gmt_modified in the table, or null when there is none.
  @Override
  public Long getLastTime() {
    // An aggregate without GROUP BY always yields exactly one row. max is NULL when the table is
    // empty or every gmt_modified is NULL, and the method then returns null rather than 0, so
    // callers must check before unboxing.
    final String _sql = "SELECT max(gmt_modified) FROM user_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // A one-row aggregate does not reach this branch; it makes a cursor with no rows return
        // null as well.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows that have no usable feature, mapped the same way as getAll.
  @Override
  public List<UserInfo> getEmptyDatas() {
    // The complement of getAll's filter: rows whose feature is NULL or the empty string. Writing a
    // null or empty feature through updateByEmployeeId or updateByCardNoMd5 moves rows into this
    // result.
    final String _sql = "SELECT * FROM user_info WHERE feature IS null or feature = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      // An empty result gives an empty list, never null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _item.feature = null;
        } else {
          _item.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _item.mobile = null;
        } else {
          _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _item.cardNo = null;
        } else {
          _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _item.bizNo = null;
        } else {
          _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _item.orgId = null;
        } else {
          _item.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _item.orgPath = null;
        } else {
          _item.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _item.centerName = null;
        } else {
          _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _item.waveId = null;
        } else {
          _item.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _item.featureStatus = null;
        } else {
          _item.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _item.gmtModified = null;
        } else {
          _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _item.photoFileName = null;
        } else {
          _item.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _item.photoFileUrl = null;
        } else {
          _item.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _item.isBottomDb = null;
        } else {
          _item.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _item.deviceIds = null;
        } else {
          _item.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _item.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _item.onLineAttendanceType = null;
        } else {
          _item.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _item.lastUsedTime = null;
        } else {
          _item.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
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

  // Returns the first row with this employee_id, or null when none matches.
  @Override
  public UserInfo getDataByEmployeeId(final String employeeID) {
    final String _sql = "SELECT * FROM user_info WHERE employee_id=?";
    // Room's pool supplies a query object sized for one argument, which is bound before the query
    // runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null employeeID is bound as NULL, and employee_id = NULL is never true, so the result is
    // null even if rows without an employee id exist.
    if (employeeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final UserInfo _result;
      // Only the first row is mapped. If several rows share the employee_id, there is no ORDER BY,
      // so SQLite decides which one comes first; deleteRepeatByEmployeeId removes that ambiguity.
      if (_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _result.feature = null;
        } else {
          _result.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _result.mobile = null;
        } else {
          _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _result.cardNo = null;
        } else {
          _result.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _result.bizNo = null;
        } else {
          _result.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _result.orgId = null;
        } else {
          _result.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _result.orgPath = null;
        } else {
          _result.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _result.centerId = null;
        } else {
          _result.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _result.centerName = null;
        } else {
          _result.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _result.outsourceCompany = null;
        } else {
          _result.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _result.waveId = null;
        } else {
          _result.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _result.featureStatus = null;
        } else {
          _result.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _result.gmtModified = null;
        } else {
          _result.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _result.photoFileName = null;
        } else {
          _result.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _result.photoFileUrl = null;
        } else {
          _result.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _result.isBottomDb = null;
        } else {
          _result.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _result.deviceIds = null;
        } else {
          _result.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _result.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _result.onLineAttendanceType = null;
        } else {
          _result.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _result.lastUsedTime = null;
        } else {
          _result.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _result.cardNoMd5 = null;
        } else {
          _result.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
      } else {
        // No match gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this card hash, or null. The parameter is a primitive int, so rows
  // whose card_no_md5 is NULL can never be found here.
  @Override
  public UserInfo getDataByCardNoMd5(final int cardNoMd5) {
    final String _sql = "SELECT * FROM user_info WHERE card_no_md5=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding; the column holds values that were bound the same way
    // from Integer fields.
    _statement.bindLong(_argIndex, cardNoMd5);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final UserInfo _result;
      // As with the employee lookup, duplicates are resolved by taking whichever row SQLite yields
      // first; after deleteRepeatByCardNoMd5 there is at most one row for each hash.
      if (_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _result.feature = null;
        } else {
          _result.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _result.mobile = null;
        } else {
          _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _result.cardNo = null;
        } else {
          _result.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _result.bizNo = null;
        } else {
          _result.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _result.orgId = null;
        } else {
          _result.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _result.orgPath = null;
        } else {
          _result.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _result.centerId = null;
        } else {
          _result.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _result.centerName = null;
        } else {
          _result.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _result.outsourceCompany = null;
        } else {
          _result.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _result.waveId = null;
        } else {
          _result.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _result.featureStatus = null;
        } else {
          _result.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _result.gmtModified = null;
        } else {
          _result.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _result.photoFileName = null;
        } else {
          _result.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _result.photoFileUrl = null;
        } else {
          _result.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _result.isBottomDb = null;
        } else {
          _result.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _result.deviceIds = null;
        } else {
          _result.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _result.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _result.onLineAttendanceType = null;
        } else {
          _result.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _result.lastUsedTime = null;
        } else {
          _result.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
          _result.cardNoMd5 = null;
        } else {
          _result.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
        }
      } else {
        // A hash with no row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a row up by its _id. The key arrives as a String and is bound as text; a null id binds
  // NULL and matches no row.
  @Override
  public UserInfo queryUserById(final String id) {
    final String _sql = "SELECT * FROM user_info WHERE _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final UserInfo _result;
      // _id is the row key, so at most the single row stored under that key is mapped here.
      if (_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _result.feature = null;
        } else {
          _result.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _result.mobile = null;
        } else {
          _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _result.cardNo = null;
        } else {
          _result.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _result.bizNo = null;
        } else {
          _result.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _result.orgId = null;
        } else {
          _result.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _result.orgPath = null;
        } else {
          _result.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _result.centerId = null;
        } else {
          _result.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _result.centerName = null;
        } else {
          _result.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _result.outsourceCompany = null;
        } else {
          _result.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _result.waveId = null;
        } else {
          _result.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _result.featureStatus = null;
        } else {
          _result.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _result.gmtModified = null;
        } else {
          _result.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _result.photoFileName = null;
        } else {
          _result.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _result.photoFileUrl = null;
        } else {
          _result.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _result.isBottomDb = null;
        } else {
          _result.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _result.deviceIds = null;
        } else {
          _result.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _result.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _result.onLineAttendanceType = null;
        } else {
          _result.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _result.lastUsedTime = null;
        } else {
          _result.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by exact equality of the whole feature text. If several rows share that text, the
  // first one SQLite yields is returned; a null feature matches nothing.
  @Override
  public UserInfo queryUserByFeature(final String feature) {
    final String _sql = "SELECT * FROM user_info WHERE feature=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feature == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feature);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final UserInfo _result;
      if (_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _result.feature = null;
        } else {
          _result.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _result.mobile = null;
        } else {
          _result.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _result.cardNo = null;
        } else {
          _result.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _result.bizNo = null;
        } else {
          _result.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _result.orgId = null;
        } else {
          _result.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _result.orgPath = null;
        } else {
          _result.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _result.centerId = null;
        } else {
          _result.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _result.centerName = null;
        } else {
          _result.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _result.outsourceCompany = null;
        } else {
          _result.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _result.waveId = null;
        } else {
          _result.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _result.featureStatus = null;
        } else {
          _result.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _result.gmtModified = null;
        } else {
          _result.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _result.photoFileName = null;
        } else {
          _result.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _result.photoFileUrl = null;
        } else {
          _result.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _result.isBottomDb = null;
        } else {
          _result.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _result.deviceIds = null;
        } else {
          _result.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _result.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _result.onLineAttendanceType = null;
        } else {
          _result.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _result.lastUsedTime = null;
        } else {
          _result.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one page of rows ordered by gmt_modified, newest first. Each call runs the query
  // again, so inserts or deletes between calls can shift rows from one page to the next.
  @Override
  public List<UserInfo> findEmployees(final int offset, final int size) {
    // SQLite reads LIMIT a,b as offset a and count b, so the offset is bound first. Example:
    // offset 20 and size 10 return the 21st to 30th rows. A negative size means no limit, and rows
    // with NULL gmt_modified sort after all others in descending order.
    final String _sql = " SELECT * FROM user_info  ORDER BY gmt_modified desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      // A page past the end yields an empty list.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _item.feature = null;
        } else {
          _item.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _item.mobile = null;
        } else {
          _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _item.cardNo = null;
        } else {
          _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _item.bizNo = null;
        } else {
          _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _item.orgId = null;
        } else {
          _item.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _item.orgPath = null;
        } else {
          _item.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _item.centerName = null;
        } else {
          _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _item.waveId = null;
        } else {
          _item.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _item.featureStatus = null;
        } else {
          _item.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _item.gmtModified = null;
        } else {
          _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _item.photoFileName = null;
        } else {
          _item.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _item.photoFileUrl = null;
        } else {
          _item.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _item.isBottomDb = null;
        } else {
          _item.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _item.deviceIds = null;
        } else {
          _item.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _item.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _item.onLineAttendanceType = null;
        } else {
          _item.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _item.lastUsedTime = null;
        } else {
          _item.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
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

  // Returns a page of rows whose name contains userName, newest gmt_modified first, with the same
  // offset and count rules as findEmployees.
  @Override
  public List<UserInfo> findEmployeeByName(final String userName, final int offset,
      final int size) {
    // The name is wrapped in % on both sides for a substring match. SQLite's LIKE ignores case for
    // ASCII letters only, and any % or _ inside userName acts as a wildcard. A null userName makes
    // the whole pattern NULL, so no rows come back; an empty one matches every non-NULL name.
    final String _sql = " SELECT * FROM user_info WHERE name LIKE '%' || ? || '%' ORDER BY gmt_modified desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The three placeholders are the pattern text, the offset and the count, bound in that order
    // to follow the SQL.
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_no");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
      final int _cursorIndexOfOrgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "org_path");
      final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "center_id");
      final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "center_name");
      final int _cursorIndexOfOutsourceCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "outsource_company");
      final int _cursorIndexOfWaveId = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_id");
      final int _cursorIndexOfFeatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_status");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmt_modified");
      final int _cursorIndexOfPhotoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_url");
      final int _cursorIndexOfPhotoFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_file_name");
      final int _cursorIndexOfIsBottomDb = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bottom_db");
      final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ids");
      final int _cursorIndexOfErrorType = CursorUtil.getColumnIndexOrThrow(_cursor, "error_type");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
      final int _cursorIndexOfOnLineAttendanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "online_attendance_type");
      final int _cursorIndexOfLastUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_time");
      final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no_md5");
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _item.feature = null;
        } else {
          _item.feature = _cursor.getString(_cursorIndexOfFeature);
        }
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
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _item.mobile = null;
        } else {
          _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        }
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _item.cardNo = null;
        } else {
          _item.cardNo = _cursor.getString(_cursorIndexOfCardNo);
        }
        if (_cursor.isNull(_cursorIndexOfBizNo)) {
          _item.bizNo = null;
        } else {
          _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _item.orgId = null;
        } else {
          _item.orgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        if (_cursor.isNull(_cursorIndexOfOrgPath)) {
          _item.orgPath = null;
        } else {
          _item.orgPath = _cursor.getString(_cursorIndexOfOrgPath);
        }
        if (_cursor.isNull(_cursorIndexOfCenterId)) {
          _item.centerId = null;
        } else {
          _item.centerId = _cursor.getString(_cursorIndexOfCenterId);
        }
        if (_cursor.isNull(_cursorIndexOfCenterName)) {
          _item.centerName = null;
        } else {
          _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
        }
        if (_cursor.isNull(_cursorIndexOfOutsourceCompany)) {
          _item.outsourceCompany = null;
        } else {
          _item.outsourceCompany = _cursor.getString(_cursorIndexOfOutsourceCompany);
        }
        if (_cursor.isNull(_cursorIndexOfWaveId)) {
          _item.waveId = null;
        } else {
          _item.waveId = _cursor.getString(_cursorIndexOfWaveId);
        }
        if (_cursor.isNull(_cursorIndexOfFeatureStatus)) {
          _item.featureStatus = null;
        } else {
          _item.featureStatus = _cursor.getString(_cursorIndexOfFeatureStatus);
        }
        if (_cursor.isNull(_cursorIndexOfGmtModified)) {
          _item.gmtModified = null;
        } else {
          _item.gmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileName)) {
          _item.photoFileName = null;
        } else {
          _item.photoFileName = _cursor.getString(_cursorIndexOfPhotoFileName);
        }
        if (_cursor.isNull(_cursorIndexOfPhotoFileUrl)) {
          _item.photoFileUrl = null;
        } else {
          _item.photoFileUrl = _cursor.getString(_cursorIndexOfPhotoFileUrl);
        }
        if (_cursor.isNull(_cursorIndexOfIsBottomDb)) {
          _item.isBottomDb = null;
        } else {
          _item.isBottomDb = _cursor.getString(_cursorIndexOfIsBottomDb);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
          _item.deviceIds = null;
        } else {
          _item.deviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
        }
        _item.errorType = _cursor.getInt(_cursorIndexOfErrorType);
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        if (_cursor.isNull(_cursorIndexOfOnLineAttendanceType)) {
          _item.onLineAttendanceType = null;
        } else {
          _item.onLineAttendanceType = _cursor.getInt(_cursorIndexOfOnLineAttendanceType);
        }
        if (_cursor.isNull(_cursorIndexOfLastUsedTime)) {
          _item.lastUsedTime = null;
        } else {
          _item.lastUsedTime = _cursor.getLong(_cursorIndexOfLastUsedTime);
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

  // Counts rows whose feature_status is not 3.
  @Override
  public int queryEmployeeCount() {
    // count(*) always yields one row. Rows whose feature_status is NULL are not counted, because
    // NULL != 3 is not true; they are also the rows deleteInvalid leaves in place.
    final String _sql = "SELECT count(*) FROM user_info WHERE feature_status!=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A count query always returns one row, so this fallback of 0 applies only to a cursor
        // with no rows.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same WHERE clause as deleteExpiredInfo, so with the same cutoff it lists the
  // employee_id of each row that delete would remove, in no fixed order. A NULL employee id comes
  // back as a null entry, and duplicates appear once per row.
  @Override
  public List<String> queryExpiredEmployeeId(final long expiredTime) {
    final String _sql = "SELECT employee_id FROM user_info WHERE last_used_time<? AND (type = 1 OR type = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiredTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column selected, so it is read by position rather than by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as deleteExpiredInfo, returning card hashes instead of employee ids. Rows without
  // a hash appear as null elements, so unboxing each element without a check can throw.
  @Override
  public List<Integer> queryExpiredCardNoMd5(final long expiredTime) {
    final String _sql = "SELECT card_no_md5 FROM user_info WHERE last_used_time<? AND (type = 1 OR type = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiredTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field in this class maps directly to SQLite text or integer values, with
  // no type converter involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
