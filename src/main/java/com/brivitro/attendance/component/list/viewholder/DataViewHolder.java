/*
 * Binds one Attendance record to a row of the data list. flushView writes the person's name, the
 * attendance time, the upload time when known, a state label and the upload-state description. The
 * state label comes from the swipe direction for normal records and from the error type otherwise.
 * The row then gets one of two styles: records with any error, or with an upload state of -1, get
 * the highlighted style, and all others get the plain one.
 */
package com.brivitro.attendance.component.list.viewholder;

import android.view.View;

import com.brivitro.attendance.component.db.entity.Attendance;
import com.brivitro.attendance.component.enums.DataErrorType;
import com.brivitro.attendance.component.enums.UploadState;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.DataAdapter;
import com.brivitro.attendance.component.utils.DateUtils;
import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleViewHolder;

/**
 * <p>
 * 数据视图持有者
 *
 */

public class DataViewHolder extends SimpleViewHolder<Attendance, DataAdapter> {

    public DataViewHolder(DataAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_data;
    }

    @Override
    public void flushView(BaseViewHolder holder, Attendance data) {
        holder.setText(R.id.tv_name, data.name);
        String attendanceTime = DateUtils.getSpecYmdHms(data.attendanceTime);
        // Upload time is written only when present and non-zero; a zero value is treated the same
        // as no upload time.
        // Rows are reused, so every branch writes its views.
        if(data.uploadTime != null && data.uploadTime != 0){
            String uploadTime = DateUtils.getSpecYmdHms(data.uploadTime);
            holder.setText(R.id.tv_upload_time,uploadTime);
        } else {
            holder.setText(R.id.tv_upload_time, "");
        }
        holder.setText(R.id.tv_time, attendanceTime);
        // Normal records show the swipe direction from newAttendanceType: 1 means off-duty swipe,
        // 0 means on-duty swipe, and any other value or null leaves the state empty.
        if (data.errorType == DataErrorType.NORMAL_DATA.getType()) {
            holder.getView(R.id.tv_state).setSelected(false);
            if (data.newAttendanceType != null && data.newAttendanceType == 1) {
                holder.setText(R.id.tv_state, "下班刷卡");
            } else if (data.newAttendanceType != null && data.newAttendanceType == 0) {
                holder.setText(R.id.tv_state, "上班刷卡");
            } else {
                holder.setText(R.id.tv_state, "");
            }
        } else {
            // Error records mark the state view as selected and show the name that the
            // DataErrorType lookup gives for the stored error code.
            holder.getView(R.id.tv_state).setSelected(true);
            holder.setText(R.id.tv_state, DataErrorType.valueOf(data.errorType).getName());
        }
        holder.setText(R.id.tv_upload_state, UploadState.valueOf(data.uploadState).getDesc());
        // Example: uploadState -1 on a normal record, or uploadState 0 on a record with any error
        // type, both take this branch. Only a normal record whose upload state is not -1 gets the
        // plain style.
        if (data.uploadState == -1 || data.errorType != DataErrorType.NORMAL_DATA.getType()) {
            holder.setTextColor(R.id.tv_time, holder.getColor(R.color.arc24));
            holder.setTextColor(R.id.tv_state, holder.getColor(R.color.cal_sign_color));
            holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_state);
            holder.getView(R.id.img_mark).setVisibility(View.VISIBLE);
        } else {
            // The plain style undoes every highlight change. The mark is hidden with INVISIBLE, so
            // it keeps its space, and background resource 0 clears the state shape.
            holder.getView(R.id.img_mark).setVisibility(View.INVISIBLE);
            holder.setTextColor(R.id.tv_time, holder.getColor(R.color.arc_text));
            holder.setTextColor(R.id.tv_state, holder.getColor(R.color.arc_text));
            holder.setBackgroundRes(R.id.tv_state, 0);

        }
    }
}
