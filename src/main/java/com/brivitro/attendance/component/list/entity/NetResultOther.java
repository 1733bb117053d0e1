/*
 * Result row like NetResult but without a description: just host and ping_time, under item type 2.
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class NetResultOther implements MultiItemEntity {

    public String host;

    public double ping_time;

    public NetResultOther(String host, double ping_time) {
        this.host = host;
        this.ping_time = ping_time;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
