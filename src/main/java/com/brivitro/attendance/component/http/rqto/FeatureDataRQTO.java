/*
 * One page of UserInfo entries, with the paging counters and a hasNextPage flag that tell the
 * caller whether to fetch further pages.
 */
package com.brivitro.attendance.component.http.rqto;

import com.brivitro.attendance.component.db.entity.UserInfo;

import java.util.List;

public class FeatureDataRQTO {
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public boolean hasNextPage;
    public Long total;
    public List<UserInfo> list;
}
