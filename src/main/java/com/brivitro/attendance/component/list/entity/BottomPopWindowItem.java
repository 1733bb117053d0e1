/*
 * Plain row model holding an id, display text and a start and end time value. The constructor sets
 * all four, and they stay public and mutable.
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class BottomPopWindowItem implements MultiItemEntity {

    public int id;

    public String content;

    /**
     * The two time values are unchecked longs; nothing here requires the start to precede the end.
     */
    public long waveStartTime;

    public long waveEndTime;

    public BottomPopWindowItem(int id, String content, long waveStartTime, long waveEndTime) {
        this.id = id;
        this.content = content;
        this.waveStartTime = waveStartTime;
        this.waveEndTime = waveEndTime;
    }

    /**
     * Returns 0 for every instance, so all such rows share one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
