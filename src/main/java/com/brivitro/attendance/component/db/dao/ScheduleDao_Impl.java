/*
 * Implements ScheduleDao over a RoomDatabase against the user_schedule table. The constructor
 * builds a reusable insert adapter and a shared delete statement, which the two write methods run
 * inside a transaction. The three read methods each bind their arguments to a pooled query and run
 * it. Each then copies every cursor row into a new Schedule, turning SQL NULL into null for the
 * boxed fields.
 */
package com.brivitro.attendance.component.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivitro.attendance.component.db.entity.Schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ScheduleDao_Impl implements ScheduleDao {
    /**
     * Every statement here runs against this database, and all transactions begin and end on it.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT text and the binding of one Schedule's fields, and is reused for every row
     * insertAll writes.
     */
    private final EntityInsertionAdapter<Schedule> insertionAdapterOfSchedule;

    /**
     * A single compiled DELETE that deleteAll borrows with acquire and must give back with
     * release.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public ScheduleDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL for the _id column, while any other id is
                // inserted as given. OR ABORT makes a constraint conflict throw instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `user_schedule` (`_id`,`centerId`,`centerName`,`employeeId`,`employeeName`,`bizNo`,`scheduleDate`,`scheduleStartTime`,`scheduleLateTime`,`scheduleEarlyTime`,`scheduleEndTime`,`cardNoMd5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Schedule value) {
                // Bind positions 1 to 12 must follow the column order in the INSERT text above, so
                // adding or moving a column means changing both.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.centerId);
                // Only the boxed and String fields can be null, so only they need a NULL branch;
                // id, centerId and employeeId are bound straight as numbers.
                if (value.centerName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.centerName);
                }
                stmt.bindLong(4, value.employeeId);
                if (value.employeeName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.employeeName);
                }
                if (value.bizNo == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.bizNo);
                }
                if (value.scheduleDate == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.scheduleDate);
                }
                if (value.scheduleStartTime == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.scheduleStartTime);
                }
                if (value.scheduleLateTime == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.scheduleLateTime);
                }
                if (value.scheduleEarlyTime == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.scheduleEarlyTime);
                }
                if (value.scheduleEndTime == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.scheduleEndTime);
                }
                if (value.cardNoMd5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.cardNoMd5);
                }
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_schedule";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<Schedule> list) {
        // Room checks that this blocking call is not made from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // A conflict under OR ABORT throws here and skips setTransactionSuccessful, so
            // endTransaction rolls back the whole list rather than keeping the rows before the
            // failing one.
            insertionAdapterOfSchedule.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts, and the finally block gives it
        // back after the transaction has ended.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            // Removes every row in the table, with no filter.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returning the statement lets later deleteAll calls reuse it, even when the delete
            // throws.
            preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Schedule> querySchedule(final String employeeId, final Integer cardNoMd5, final long time) {
        // A row matches when either the card hash or the employee id matches, and time falls
        // within the window with both ends counted. For example, with time 1000 a row from 900 to
        // 1000 matches, but a row from 1001 to 2000 does not. Rows with a NULL start or end time
        // never match.
        final String _sql = "SELECT * FROM user_schedule WHERE (cardNoMd5 =? OR employeeId=?) AND scheduleStartTime <= ? AND scheduleEndTime >= ?";
        // The 4 must equal the number of ? placeholders, because the pooled query is sized by it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // If cardNoMd5 is null, the test cardNoMd5 = NULL is never true in SQL, so only the
        // employee id can select rows. A null employeeId likewise leaves only the card test.
        if (cardNoMd5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cardNoMd5);
        }
        _argIndex = 2;
        if (employeeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The employee id is bound as text here, while the insert binds the entity's
            // employeeId as a number.
            _statement.bindString(_argIndex, employeeId);
        }
        _argIndex = 3;
        // time is bound twice, once for each comparison in the WHERE clause.
        _statement.bindLong(_argIndex, time);
        _argIndex = 4;
        _statement.bindLong(_argIndex, time);
        db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as SQLite returns it, without copying it, and
        // null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. This throws if SELECT * no
            // longer returns a column the mapping expects, for example after a schema change.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "centerId");
            final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
            final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bizNo");
            final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDate");
            final int _cursorIndexOfScheduleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartTime");
            final int _cursorIndexOfScheduleLateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleLateTime");
            final int _cursorIndexOfScheduleEarlyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEarlyTime");
            final int _cursorIndexOfScheduleEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndTime");
            final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNoMd5");
            // Sizing the list from the cursor's row count avoids growing it while rows are added.
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                // id, centerId and employeeId are read with no NULL check, to match the primitive
                // fields they fill.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.centerId = _cursor.getInt(_cursorIndexOfCenterId);
                // Each nullable column is tested with isNull first, so a NULL becomes null instead
                // of a default value such as 0 or an empty value.
                if (_cursor.isNull(_cursorIndexOfCenterName)) {
                    _item.centerName = null;
                } else {
                    _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
                }
                _item.employeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
                if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                    _item.employeeName = null;
                } else {
                    _item.employeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                }
                if (_cursor.isNull(_cursorIndexOfBizNo)) {
                    _item.bizNo = null;
                } else {
                    _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
                    _item.scheduleDate = null;
                } else {
                    _item.scheduleDate = _cursor.getLong(_cursorIndexOfScheduleDate);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleStartTime)) {
                    _item.scheduleStartTime = null;
                } else {
                    _item.scheduleStartTime = _cursor.getLong(_cursorIndexOfScheduleStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleLateTime)) {
                    _item.scheduleLateTime = null;
                } else {
                    _item.scheduleLateTime = _cursor.getLong(_cursorIndexOfScheduleLateTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEarlyTime)) {
                    _item.scheduleEarlyTime = null;
                } else {
                    _item.scheduleEarlyTime = _cursor.getLong(_cursorIndexOfScheduleEarlyTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEndTime)) {
                    _item.scheduleEndTime = null;
                } else {
                    _item.scheduleEndTime = _cursor.getLong(_cursorIndexOfScheduleEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
                    _item.cardNoMd5 = null;
                } else {
                    _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
                }
                _result.add(_item);
            }
            // Returns an empty list, not null, when no row matches.
            return _result;
        } finally {
            // Both run even when mapping throws: the cursor is closed and the query goes back to
            // Room's pool. The query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Schedule> findRosterByName(final String userName, final int offset, final int size) {
        // '%' || ? || '%' gives a substring match, so "Li" matches "Lina". A % or _ inside
        // userName acts as a wildcard, and a null userName makes the pattern NULL, which matches
        // no row. The limit ?,? clause takes the offset first, then the count.
        final String _sql = " SELECT * FROM user_schedule WHERE employeeName LIKE '%' || ? || '%' limit ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userName == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The name is bound as a parameter and joined to the % signs inside SQL, rather than
            // being pasted into the query text.
            _statement.bindString(_argIndex, userName);
        }
        _argIndex = 2;
        // With offset 20 and size 10, rows 21 to 30 of the result come back.
        _statement.bindLong(_argIndex, offset);
        _argIndex = 3;
        // SQLite treats a negative limit as no upper bound, so size -1 returns every row from the
        // offset onward.
        _statement.bindLong(_argIndex, size);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "centerId");
            final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
            final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bizNo");
            final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDate");
            final int _cursorIndexOfScheduleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartTime");
            final int _cursorIndexOfScheduleLateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleLateTime");
            final int _cursorIndexOfScheduleEarlyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEarlyTime");
            final int _cursorIndexOfScheduleEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndTime");
            final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNoMd5");
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.centerId = _cursor.getInt(_cursorIndexOfCenterId);
                if (_cursor.isNull(_cursorIndexOfCenterName)) {
                    _item.centerName = null;
                } else {
                    _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
                }
                _item.employeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
                if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                    _item.employeeName = null;
                } else {
                    _item.employeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                }
                if (_cursor.isNull(_cursorIndexOfBizNo)) {
                    _item.bizNo = null;
                } else {
                    _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
                    _item.scheduleDate = null;
                } else {
                    _item.scheduleDate = _cursor.getLong(_cursorIndexOfScheduleDate);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleStartTime)) {
                    _item.scheduleStartTime = null;
                } else {
                    _item.scheduleStartTime = _cursor.getLong(_cursorIndexOfScheduleStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleLateTime)) {
                    _item.scheduleLateTime = null;
                } else {
                    _item.scheduleLateTime = _cursor.getLong(_cursorIndexOfScheduleLateTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEarlyTime)) {
                    _item.scheduleEarlyTime = null;
                } else {
                    _item.scheduleEarlyTime = _cursor.getLong(_cursorIndexOfScheduleEarlyTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEndTime)) {
                    _item.scheduleEndTime = null;
                } else {
                    _item.scheduleEndTime = _cursor.getLong(_cursorIndexOfScheduleEndTime);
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

    @Override
    public List<Schedule> findAllRoster(final int offset, final int size) {
        // Pages through all schedule rows with no filter; offset and size act as in
        // findRosterByName.
        final String _sql = " SELECT * FROM user_schedule limit ?,?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offset);
        _argIndex = 2;
        // The count goes in the second placeholder, after the offset.
        _statement.bindLong(_argIndex, size);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCenterId = CursorUtil.getColumnIndexOrThrow(_cursor, "centerId");
            final int _cursorIndexOfCenterName = CursorUtil.getColumnIndexOrThrow(_cursor, "centerName");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
            final int _cursorIndexOfBizNo = CursorUtil.getColumnIndexOrThrow(_cursor, "bizNo");
            final int _cursorIndexOfScheduleDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleDate");
            final int _cursorIndexOfScheduleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStartTime");
            final int _cursorIndexOfScheduleLateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleLateTime");
            final int _cursorIndexOfScheduleEarlyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEarlyTime");
            final int _cursorIndexOfScheduleEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleEndTime");
            final int _cursorIndexOfCardNoMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNoMd5");
            // The mapping below matches querySchedule's field for field, so a change to the
            // columns must be made in all three read methods.
            final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Schedule _item;
                _item = new Schedule();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.centerId = _cursor.getInt(_cursorIndexOfCenterId);
                if (_cursor.isNull(_cursorIndexOfCenterName)) {
                    _item.centerName = null;
                } else {
                    _item.centerName = _cursor.getString(_cursorIndexOfCenterName);
                }
                _item.employeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
                if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                    _item.employeeName = null;
                } else {
                    _item.employeeName = _cursor.getString(_cursorIndexOfEmployeeName);
                }
                if (_cursor.isNull(_cursorIndexOfBizNo)) {
                    _item.bizNo = null;
                } else {
                    _item.bizNo = _cursor.getString(_cursorIndexOfBizNo);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
                    _item.scheduleDate = null;
                } else {
                    _item.scheduleDate = _cursor.getLong(_cursorIndexOfScheduleDate);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleStartTime)) {
                    _item.scheduleStartTime = null;
                } else {
                    _item.scheduleStartTime = _cursor.getLong(_cursorIndexOfScheduleStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleLateTime)) {
                    _item.scheduleLateTime = null;
                } else {
                    _item.scheduleLateTime = _cursor.getLong(_cursorIndexOfScheduleLateTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEarlyTime)) {
                    _item.scheduleEarlyTime = null;
                } else {
                    _item.scheduleEarlyTime = _cursor.getLong(_cursorIndexOfScheduleEarlyTime);
                }
                if (_cursor.isNull(_cursorIndexOfScheduleEndTime)) {
                    _item.scheduleEndTime = null;
                } else {
                    _item.scheduleEndTime = _cursor.getLong(_cursorIndexOfScheduleEndTime);
                }
                if (_cursor.isNull(_cursorIndexOfCardNoMd5)) {
                    _item.cardNoMd5 = null;
                } else {
                    _item.cardNoMd5 = _cursor.getInt(_cursorIndexOfCardNoMd5);
                }
                _result.add(_item);
            }
            // An offset past the last row gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every column maps straight to a number or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
