/*
 * Declares how schedule rows are bulk-inserted, wiped, matched to a person at a moment in time,
 * and listed page by page, optionally filtered by name.
 */
package com.brivitro.attendance.component.db.dao;

import com.brivitro.attendance.component.db.entity.Schedule;

import java.util.List;

/**
 * 排班 dao
 */

public interface ScheduleDao {

    void insertAll(final List<Schedule> list);


    void deleteAll();

    List<Schedule> querySchedule(String employeeId, Integer cardNoMd5, long time);

    List<Schedule> findRosterByName(String userName, int offset, int size);

    List<Schedule> findAllRoster(int offset, int size);


}
