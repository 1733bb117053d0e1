/*
 * Same paging shape as FeatureDataRQTO, but each page carries Schedule entries instead of
 * UserInfo.
 */
package com.brivitro.attendance.component.http.rqto;

import com.brivitro.attendance.component.db.entity.Schedule;

import java.util.List;

public class ScheduleRQTO {
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public boolean hasNextPage;
    public Long total;
    public List<Schedule> list;
}
