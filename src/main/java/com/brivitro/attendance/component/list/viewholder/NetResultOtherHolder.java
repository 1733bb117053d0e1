/*
 * Binds one NetResultOther ping outcome to a row of the network test list. It writes the host,
 * then either a failure text for a negative ping time or the time in milliseconds, colored by
 * speed band.
 */
package com.brivitro.attendance.component.list.viewholder;

import android.widget.TextView;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.NetTestAdapter;
import com.brivitro.attendance.component.list.entity.NetResultOther;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

import java.util.Locale;

/**
 * <p>
 * 网络结果其他持有者
 *
 */
public class NetResultOtherHolder extends SimpleMultiItemViewHolder<NetResultOther, NetTestAdapter> {
    public NetResultOtherHolder(NetTestAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_net_other;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, NetResultOther data) {
        holder.setText(R.id.txt_name, data.host);
        TextView textView = (TextView) holder.getView(R.id.txt_time);
        // A negative ping time marks a failed test. Unlike NetResultHolder, this row is filled
        // whether or not a description exists.
        if (data.ping_time < 0) {
            textView.setTextColor(0xFFFF8000);
            textView.setText(R.string.network_test_fail);
        } else {
            if (data.ping_time < 400) {
                textView.setTextColor(0xFF4CAF50);
            } else if (data.ping_time < 1000) {
                textView.setTextColor(0xFFFF8000);
            } else {
                textView.setTextColor(0xFFF44336);
            }
            // The time is formatted to two decimals under a fixed locale. For example, 1500.0
            // becomes 1500.00 ms and falls in the top band, at 1000 or more.
            textView.setText(String.format(Locale.CHINESE, "%.02f ms", data.ping_time));
        }
    }
}
