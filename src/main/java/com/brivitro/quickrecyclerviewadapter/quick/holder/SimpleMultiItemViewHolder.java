/*
 * Base for the binder of one item type: it names the row layout and fills a MultiItemViewHolder,
 * with its owning adapter kept at hand.
 */
package com.brivitro.quickrecyclerviewadapter.quick.holder;

import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickMultiItemAdapter;

/**
 * Binds the items of one type of a SimpleQuickMultiItemAdapter.
 */
public abstract class SimpleMultiItemViewHolder<T extends MultiItemEntity, A extends SimpleQuickMultiItemAdapter> {
    /**
     * The adapter that created this binder through newBinder.
     */
    protected final A adapter;

    public SimpleMultiItemViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public abstract int layoutId();

    public abstract void flushView(MultiItemViewHolder holder, T data);
}
