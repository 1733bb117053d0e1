/*
 * Multi-item adapter over HomeItem entries. Its getHolderClass override registers HomeViewHolder
 * as its one holder class.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.list.entity.HomeItem;
import com.brivitro.attendance.component.list.viewholder.HomeViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickMultiItemAdapter;

public class HomeAdapter extends SimpleQuickMultiItemAdapter<HomeItem> {


    @Override
    protected void getHolderClass() {
        addHolderClass(HomeViewHolder.class);
    }
}
