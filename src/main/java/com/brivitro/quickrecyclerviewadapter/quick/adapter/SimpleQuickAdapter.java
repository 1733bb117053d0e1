/*
 * Single-type adapter: one binder built from the given SimpleViewHolder class supplies the layout
 * and fills every row.
 */
package com.brivitro.quickrecyclerviewadapter.quick.adapter;

import android.view.View;

import com.brivitro.quickrecyclerviewadapter.adapter.BaseQuickAdapter;
import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleViewHolder;

/**
 * One view type, bound by the given SimpleViewHolder class.
 */
public class SimpleQuickAdapter<T, H extends SimpleViewHolder<T, ?>> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final H binder;

    public SimpleQuickAdapter(Class<H> holderClass) {
        // One binder instance serves all rows, so any state it keeps is shared by them; it needs a
        // public constructor taking this adapter.
        binder = newBinder(holderClass);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // viewType is ignored, since there is only one layout.
        return binder.layoutId();
    }

    @Override
    protected BaseViewHolder createHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        binder.flushView(holder, item);
    }
}
