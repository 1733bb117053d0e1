/*
 * Single-type list adapter over Attendance records. The constructor passes DataViewHolder's class
 * to the base adapter as its holder class.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.list.viewholder.DataViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickAdapter;

public class DataAdapter extends SimpleQuickAdapter<Attendance, DataViewHolder> {


    public DataAdapter() {
        super(DataViewHolder.class);
    }
}
