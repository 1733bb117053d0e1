/*
 * Group row holding only a name. Its item type is 0, distinct from NetResult (1) and
 * NetResultOther (2).
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class NetGroup implements MultiItemEntity {

    public String name;

    public NetGroup(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
