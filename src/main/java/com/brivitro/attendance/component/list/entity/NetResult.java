/*
 * Result row with a description, a host and a ping_time double. It reports item type 1, which sets
 * it apart from NetGroup and NetResultOther rows.
 */
package com.brivitro.attendance.component.list.entity;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;

public class NetResult implements MultiItemEntity {

    public String desc;

    public String host;

    public double ping_time;

    public NetResult(String desc, String host, double ping_time) {
        this.desc = desc;
        this.host = host;
        this.ping_time = ping_time;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
