/*
 * Binds one UserInfo record to a row of the employee list. Each row shows the name, a label for
 * the type code, and two yes/no flags for whether a feature value and a photo URL are present.
 */
package com.brivitro.attendance.component.list.viewholder;

import android.text.TextUtils;

import com.brivitro.attendance.component.db.entity.UserInfo;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.EmployeeAdapter;
import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleViewHolder;

/**
 * <p>
 * 员工数据视图持有者
 *
 */

public class EmployeeViewHolder extends SimpleViewHolder<UserInfo, EmployeeAdapter> {

    public EmployeeViewHolder(EmployeeAdapter adapter){
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_employee;
    }

    @Override
    public void flushView(BaseViewHolder holder, UserInfo data) {
        // Every branch below writes tv_type, so a reused row never keeps the previous employee's
        // label.
        holder.setText(R.id.tv_name,data.name);
        // Type codes map to labels: 0 full-time, 1 outsourced, 2 temporary, 3 office staff, 4
        // driver; no type shows nothing and any other code shows unknown.
        if (data.type == null) {
            holder.setText(R.id.tv_type, "");
        } else if (data.type == 0) {
            holder.setText(R.id.tv_type, "正式工");
        } else if (data.type == 1) {
            holder.setText(R.id.tv_type, "外包工");
        } else if (data.type == 2) {
            holder.setText(R.id.tv_type, "临时工");
        } else if (data.type == 3) {
            holder.setText(R.id.tv_type, "办公室人员");
        } else if (data.type == 4) {
            holder.setText(R.id.tv_type, "司机");
        } else {
            holder.setText(R.id.tv_type, "未知");
        }
        // Each flag shows 无 when its string is null or empty and 有 otherwise, so a whitespace-only
        // value still counts as present. Both flags are written on every bind, so a reused row is
        // always updated.
        holder.setText(R.id.tv_feature,TextUtils.isEmpty(data.feature) ? "无" : "有");
        holder.setText(R.id.tv_image, TextUtils.isEmpty(data.photoFileUrl) ? "无" : "有");
    }
}
