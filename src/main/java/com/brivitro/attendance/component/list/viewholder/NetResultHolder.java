/*
 * Binds one NetResult ping outcome to a row of the network test list. The row is filled only when
 * the result has a non-empty description. It then shows the description, the host, and the ping
 * time colored by speed band, or a failure text when the time is negative.
 */
package com.brivitro.attendance.component.list.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.NetTestAdapter;
import com.brivitro.attendance.component.list.entity.NetResult;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

import java.util.Locale;

/**
 * <p>
 * 网络测试结果持有者
 *
 */

public class NetResultHolder extends SimpleMultiItemViewHolder<NetResult, NetTestAdapter> {

    public NetResultHolder(NetTestAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_net_result;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, NetResult data) {
        if (!TextUtils.isEmpty(data.desc)) {
            holder.getView(R.id.txt_desc).setSelected(true);
            holder.setText(R.id.txt_desc, data.desc);
            holder.setText(R.id.txt_name, data.host);
            TextView textView = (TextView) holder.getView(R.id.txt_time);
            if (data.ping_time < 0) {
                textView.setTextColor(0xFFFF8000);
                textView.setText(R.string.network_test_fail);
            } else {
                // Three bands: under 400 ms, from 400 up to but not including 1000 ms, and 1000 ms
                // or more. Each band gets its own color, and the middle band shares the failure
                // color. For example, a ping of 999.5 falls in the middle band.
                if (data.ping_time < 400) {
                    textView.setTextColor(0xFF4CAF50);
                } else if (data.ping_time < 1000) {
                    textView.setTextColor(0xFFFF8000);
                } else {
                    textView.setTextColor(0xFFF44336);
                }
                // The time is shown with two decimal places under a fixed locale, so 123.456
                // appears as 123.46 ms on any device.
                textView.setText(String.format(Locale.CHINESE, "%.02f ms", data.ping_time));
            }
        }
    }
}
