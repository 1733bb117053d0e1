/*
 * Loads pages of employees from the repository and, before returning them, fills each
 * UserInfo.feature with the face feature string that BinocularSingle holds for that person. The
 * lookup key is cardNoMd5 when it is set and nonzero, otherwise employeeId parsed as an int.
 */
package com.brivitro.attendance.component.vm;

import android.text.TextUtils;
import android.util.Pair;

import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.repo.AttendanceRepository;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;

import java.util.List;

public class EmployeeViewModel extends BaseViewModel {

    private AttendanceRepository mRepository;

    public EmployeeViewModel() {
        mRepository = AttendanceRepository.getInstance();
    }

    public List<UserInfo> findAllEmployee(int pageIndex, int pageSize) {
        List<UserInfo> list = mRepository.findAllEmployee(pageIndex, pageSize);
        dueData(list);
        return list;
    }

    public List<UserInfo> findEmployeeByName(String name,int pageIndex, int pageSize) {
        List<UserInfo> list = mRepository.findEmployeeByName(name,pageIndex, pageSize);
        dueData(list);
        return list;
    }

    /**
     * Mutates the list in place and must not receive null, or the loop throws
     * NullPointerException. An entry with neither key keeps its loaded feature, and a failed
     * lookup sets feature to an empty string.
     */
    private void dueData(List<UserInfo> list) {
        for (UserInfo userInfo : list) {
            try {
                // cardNoMd5 of 0 counts as absent, so a user with cardNoMd5 0 and employeeId
                // "1024" is looked up by 1024.
                if (userInfo.cardNoMd5 != null && userInfo.cardNoMd5 != 0) {
                    Pair<Integer, String> pair = BinocularSingle.getInstance().querySync(userInfo.cardNoMd5);
                    if (pair != null && !TextUtils.isEmpty(pair.second)) {
                        userInfo.feature = pair.second;
                    } else {
                        userInfo.feature = "";
                    }
                } else if (!TextUtils.isEmpty(userInfo.employeeId)) {
                    // A non-numeric id such as "A12" throws NumberFormatException, caught below,
                    // so only that entry is skipped and its feature is left as loaded.
                    int employeeId = Integer.parseInt(userInfo.employeeId);
                    Pair<Integer, String> pair = BinocularSingle.getInstance().querySync(employeeId);
                    if (pair != null && !TextUtils.isEmpty(pair.second)) {
                        userInfo.feature = pair.second;
                    } else {
                        userInfo.feature = "";
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
