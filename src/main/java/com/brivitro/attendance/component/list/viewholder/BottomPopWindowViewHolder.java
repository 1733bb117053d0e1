/*
 * Supplies the row view for a bottom pop-up list driven by BottomPopWindowAdapter. layoutId names
 * the row layout the adapter inflates, and flushView then fills that row's single text view from
 * the item.
 */
package com.brivitro.attendance.component.list.viewholder;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.BottomPopWindowAdapter;
import com.brivitro.attendance.component.list.entity.BottomPopWindowItem;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

/**
 * <p>
 * 底部弹出框视图持有者
 *
 */
public class BottomPopWindowViewHolder extends SimpleMultiItemViewHolder<BottomPopWindowItem, BottomPopWindowAdapter> {

    public BottomPopWindowViewHolder(BottomPopWindowAdapter adapter){
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_wave_time;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, BottomPopWindowItem data) {
        // The item's content string is shown exactly as given, with no formatting or fallback.
        holder.setText(R.id.tv_content, data.content);
    }
}
