package com.brivitro.quickrecyclerviewadapter.entity;

/**
 * An item of a multi-item adapter: its type is the index of its holder in registration order.
 */
public interface MultiItemEntity {
    int getItemType();
}
