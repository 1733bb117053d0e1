/*
 * One page of a paged list: the page number, page size, counts, a next-page flag and the items.
 */
package com.brivitro.attendance.component.http.core;

import java.util.List;

/**
 * 分页结果
 */
public class ListEntity<T> {
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public boolean hasNextPage;
    public long total;
    public List<T> list;
}
