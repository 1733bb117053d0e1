/*
 * Passes paged, filtered attendance queries unchanged to the AttendanceRepository singleton, which
 * it looks up once at construction.
 */
package com.brivitro.attendance.component.vm;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.repo.AttendanceRepository;

import java.util.List;

public class AttendanceDataViewModel extends BaseViewModel {
    private AttendanceRepository mRepository;

    public AttendanceDataViewModel() {
        mRepository = AttendanceRepository.getInstance();
    }

    /**
     * Runs on the caller's thread, since no threading is added here.
     */
    public List<Attendance> findAll(int pageIndex, int pageSize, long startTime, long endTime, int status, String nameOrEmployeeId) {
        return mRepository.findAll(pageIndex, pageSize, startTime, endTime, status, nameOrEmployeeId);
    }
}
