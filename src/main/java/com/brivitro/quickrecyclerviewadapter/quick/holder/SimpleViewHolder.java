package com.brivitro.quickrecyclerviewadapter.quick.holder;

import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.adapter.SimpleQuickAdapter;

/**
 * Binds one item of a SimpleQuickAdapter: names the item layout and fills its views.
 */
public abstract class SimpleViewHolder<T, A extends SimpleQuickAdapter> {
    protected final A adapter;

    public SimpleViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public abstract int layoutId();

    public abstract void flushView(BaseViewHolder holder, T data);
}
