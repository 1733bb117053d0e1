/*
 * Single-type list adapter over Schedule records. The constructor passes RosterViewHolder's class
 * to the base adapter as the holder for its rows.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.list.viewholder.RosterViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickAdapter;

public class RosterAdapter extends SimpleQuickAdapter<Schedule, RosterViewHolder> {

    public RosterAdapter() {
        super(RosterViewHolder.class);
    }
}
