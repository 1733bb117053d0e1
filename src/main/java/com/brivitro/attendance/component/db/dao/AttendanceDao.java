/*
 * Declares the operations on stored attendance records: inserting, deleting and updating them, and
 * reading them back. Most reads are paged by offset and size and filtered by a start and end time,
 * with extra filters for name, for unuploaded records or for error records. Only queryAttendance
 * returns an observable LiveData; every other read returns a plain list to the caller.
 */
package com.brivitro.attendance.component.db.dao;

import androidx.lifecycle.LiveData;

import com.brivitro.attendance.component.db.entity.Attendance;

import java.util.List;

/**
 * 考勤记录 dao
 */

public interface AttendanceDao {

    void insert(final Attendance attendance);

    void insertAll(final List<Attendance> attendance);

    void delete(final Attendance attendance);

    /**
     * Takes only a start time, so callers give a single cut-off rather than a range.
     */
    void deleteByDays(final long startTime);

    /**
     * The only read that returns LiveData, so observers get the record and its later changes
     * rather than a snapshot.
     */
    LiveData<Attendance> queryAttendance(final Long id);

    void update(final Attendance data);

    void updateAll(final List<Attendance> data);

    void updateData(long id, int status);

    /**
     * Takes only a start time; the overload below also takes an end time to bound the range.
     */
    void updateSuccByTime(long startTime, int status);

    void updateSuccByTime(long startTime, long endTime, int status);

    List<Attendance> getAllUnUpload();

    /**
     * Paged reads take offset and size first, then the time window, then any name filter.
     */
    List<Attendance> findAllUnUpload(int offset, int size, long startTime, long endTime);

    List<Attendance> findAll(int offset, int size, long startTime, long endTime);

    List<Attendance> findAllUnUploadByName(int offset, int size, long startTime, long endTime, String name);


    List<Attendance> findAllByName(int offset, int size, long startTime, long endTime, String name);

    List<Attendance> findAll(int offset, int size, String employeeId);


    /**
     * The person is given by an employee id or a card hash, plus a start time.
     */
    List<Attendance> findClockInfo(String employeeId, Integer cardNoMd5, long startTime);

    List<Attendance> findDataByTime(final long startTime, final long endTime);

    List<Attendance> findDataByTimeAndUser(final long startTime, final long endTime, final String employeeId, final Integer cardNoMd5);

    List<Attendance> findAllErrorData(int offset, int size, final long startTime, final long endTime);

    List<Attendance> findAllErrorDataByName(int offset, int size, final long startTime, final long endTime, final String name);
}
