/*
 * Offers paged schedule lookups by delegating to the shared AttendanceRepository; both queries run
 * synchronously on the caller's thread and pass the page index and size through unchanged.
 */
package com.brivitro.attendance.component.vm;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.repo.AttendanceRepository;

import java.util.List;

public class RosterViewModel extends BaseViewModel {
    private AttendanceRepository mRepository;

    public RosterViewModel() {
        mRepository = AttendanceRepository.getInstance();
    }

    public List<Schedule> findAllRoster(int pageIndex, int pageSize) {
        return mRepository.findAllRoster(pageIndex, pageSize);
    }

    /**
     * Delegates to findRosterByName and returns its Schedule rows for the given page.
     */
    public List<Schedule> findEmployeeByName(String keyword, int pageIndex, int pageSize) {
        return mRepository.findRosterByName(keyword, pageIndex, pageSize);
    }
}
