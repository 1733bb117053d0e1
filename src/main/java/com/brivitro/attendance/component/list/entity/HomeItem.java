/*
 * Home list entry holding an icon resource id and a name, both fixed at construction.
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class HomeItem implements MultiItemEntity {

    private int resourceID; // 图标
    private String name; // 名字

    public HomeItem(int resourceID, String name) {
        this.resourceID = resourceID;
        this.name = name;
    }

    public int getResourceID() {
        return resourceID;
    }

    public String getName() {
        return name;
    }

    /**
     * Always 0, so every HomeItem has the same view type in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
