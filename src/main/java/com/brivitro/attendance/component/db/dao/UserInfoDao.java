/*
 * Declares how employee records are read, written and removed. A person is found by employee id
 * (text), by card hash (an int) or by feature. Writes cover single and bulk insert or update and
 * the recording of a last-used time. Deletes cover expiry against a day value, invalid entries and
 * duplicates by either key. The two queryExpired methods return the keys of the expired rows
 * before deleteExpiredInfo removes them.
 */
package com.brivitro.attendance.component.db.dao;

import com.brivitro.attendance.component.db.entity.UserInfo;

import java.util.List;

/**
 * UserInfo dao
 */

public interface UserInfoDao {

    List<UserInfo> getAll();

    List<UserInfo> getEmptyDatas();

    /**
     * The card lookup takes an int hash, while the employee id lookup takes a String.
     */
    UserInfo getDataByCardNoMd5(int cardNo);

    UserInfo getDataByEmployeeId(String employeeId);

    /**
     * Paged like the other finders, with offset first and then size.
     */
    List<UserInfo> findEmployees(int offset, int size);

    List<UserInfo> findEmployeeByName(String userName, int offset, int size);

    void insert(UserInfo info);

    void insertAll(List<UserInfo> list);

    void updateData(final UserInfo info);


    void updateAll(final List<UserInfo> list);

    /**
     * Either key may be passed, and the card hash is boxed, so it can be null.
     */
    void updateLastUsedTime(String employeeId, Integer cardNoMd5, long time);

    void updateAllLastUsedTime(long time);


    int queryEmployeeCount();

    /**
     * Returns a boxed Long, so the result can be null.
     */
    Long getLastTime();

    // delete expired employee
    void deleteExpiredInfo(long expiredDay);


    // 搜索过期 员工
    List<Integer> queryExpiredCardNoMd5(long expiredDay);


    // 搜索过期 员工
    List<String> queryExpiredEmployeeId(long expiredDay);


    // delete invalid employee.
    void deleteInvalid();

    void delete(UserInfo info);

    void deleteAll();


    void deleteRepeatByEmployeeId();


    // delete repeat by card.
    void deleteRepeatByCardNoMd5();


    // update by employee_id;
    void updateByEmployeeId(String employeeId, String feature);

    // update by card_no_md5;
    void updateByCardNoMd5(Integer employeeId, String feature);

    UserInfo queryUserByFeature(String feature);

    UserInfo queryUserById(String employeeId);
}
