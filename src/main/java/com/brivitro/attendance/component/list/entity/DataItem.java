/*
 * Simple row model carrying a name, a time string and an int state. The constructor sets all three
 * public fields.
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class DataItem implements MultiItemEntity {

    public String name; // 名字
    public String time; // 时间
    public int state; // 状态

    public DataItem(String name, String time, int state) {
        this.name = name;
        this.time = time;
        this.state = state;
    }

    /**
     * Returns 0 for every instance, so these rows form one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
