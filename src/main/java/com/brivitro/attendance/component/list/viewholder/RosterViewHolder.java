/*
 * Binds one Schedule to a row of the roster list. Each row shows the employee name and four
 * schedule times, start, late, early and end, each formatted by DateUtils.getSpecYmdHms.
 */
package com.brivitro.attendance.component.list.viewholder;

import com.brivitro.attendance.component.db.entity.Schedule;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.RosterAdapter;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleViewHolder;

/**
 * <p>
 * 排班视图持有者
 *
 */

public class RosterViewHolder extends SimpleViewHolder<Schedule, RosterAdapter> {

    public RosterViewHolder(RosterAdapter adapter){
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_roster;
    }

    @Override
    public void flushView(BaseViewHolder holder, Schedule data) {
        //姓名
        holder.setText(R.id.tv_name,data.employeeName);
        //排班开始时间
        String startTime = DateUtils.getSpecYmdHms(data.scheduleStartTime.longValue());
        // Each time field is unboxed with longValue before formatting, so all four fields must be
        // non-null or binding throws a NullPointerException.
        holder.setText(R.id.tv_start,startTime);
        //迟到时间
        String lateTime = DateUtils.getSpecYmdHms(data.scheduleLateTime.longValue());
        holder.setText(R.id.tv_late,lateTime);
        //早退时间
        String earlyTime = DateUtils.getSpecYmdHms(data.scheduleEarlyTime.longValue());
        holder.setText(R.id.tv_early,earlyTime);
        //结束时间
        String endTime = DateUtils.getSpecYmdHms(data.scheduleEndTime.longValue());
        holder.setText(R.id.tv_end,endTime);
        
    }
}
