/*
 * Single-type list adapter for UserInfo records. The constructor passes EmployeeViewHolder's class
 * to the base adapter as its holder class.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.list.viewholder.EmployeeViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickAdapter;

public class EmployeeAdapter extends SimpleQuickAdapter<UserInfo, EmployeeViewHolder> {

    public EmployeeAdapter() {
        super(EmployeeViewHolder.class);
    }
}
