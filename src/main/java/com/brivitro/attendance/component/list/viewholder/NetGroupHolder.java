package com.brivitro.attendance.component.list.viewholder;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.NetTestAdapter;
import com.brivitro.attendance.component.list.entity.NetGroup;
import com.brivitro.attendance.component.sensetime.util.DensityUtils;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

/**
 * <p>
 * 网络组合持有者
 *
 */
public class NetGroupHolder extends SimpleMultiItemViewHolder<NetGroup, NetTestAdapter> {

    public NetGroupHolder(NetTestAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_net_group;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, NetGroup data) {
        // Every group header except the first gets a 10 dp top margin, converted to pixels for the
        // screen density, so groups are spaced apart while the list top stays flush. A reused
        // header is set either way.
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.content);
        // This cast holds only while the content view is the item's root, whose params come
        // from the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = holder.getAdapterPosition() != 0 ? DensityUtils.dip2px(holder.getContext(), 10) : 0;
        layout.setLayoutParams(layoutParams);
        holder.setText(R.id.txt_name, data.name);
    }
}
