/*
 * Multi-item adapter for BottomPopWindowItem rows. Its getHolderClass override registers
 * BottomPopWindowViewHolder as the only holder, and every item reports type 0.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.list.entity.BottomPopWindowItem;
import com.brivitro.attendance.component.list.viewholder.BottomPopWindowViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickMultiItemAdapter;

public class BottomPopWindowAdapter extends SimpleQuickMultiItemAdapter<BottomPopWindowItem> {

    @Override
    protected void getHolderClass() {
        addHolderClass(BottomPopWindowViewHolder.class);
    }

}
