/*
 * Multi-item adapter over MultiItemEntity rows, such as NetGroup, NetResult and NetResultOther.
 * Those classes report item types 0, 1 and 2.
 */
package com.brivitro.attendance.component.list.adapter;

import com.brivitro.attendance.component.list.viewholder.NetGroupHolder;
import com.brivitro.attendance.component.list.viewholder.NetResultHolder;
import com.brivitro.attendance.component.list.viewholder.NetResultOtherHolder;
import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickMultiItemAdapter;

public class NetTestAdapter extends SimpleQuickMultiItemAdapter<MultiItemEntity> {
    @Override
    protected void getHolderClass() {
        // Registers three holder classes, in the same sequence as the item types 0, 1 and 2 of
        // those entities.
        addHolderClass(NetGroupHolder.class);
        addHolderClass(NetResultHolder.class);
        addHolderClass(NetResultOtherHolder.class);
    }
}
