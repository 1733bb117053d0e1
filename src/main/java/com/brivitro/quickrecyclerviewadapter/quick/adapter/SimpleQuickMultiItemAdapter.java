/*
 * Multi-type adapter: the subclass registers binders in getHolderClass, and each item's
 * getItemType indexes that list to pick both the layout and the binder that fills the row.
 */
package com.brivitro.quickrecyclerviewadapter.quick.adapter;

import android.view.View;

import com.brivitro.quickrecyclerviewadapter.adapter.BaseQuickAdapter;
import com.brivitro.quickrecyclerviewadapter.entity.MultiItemEntity;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Several view types: an item's type is the index of its holder class in the order getHolderClass
 * registers them.
 */
public abstract class SimpleQuickMultiItemAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, MultiItemViewHolder> {
    private final List<SimpleMultiItemViewHolder> binders = new ArrayList<>();

    /**
     * Called from this constructor, so it runs before the subclass's own field initializers.
     */
    public SimpleQuickMultiItemAdapter() {
        getHolderClass();
    }

    protected abstract void getHolderClass();

    /**
     * The first class added serves type 0, the second type 1, and so on.
     */
    protected void addHolderClass(Class<? extends SimpleMultiItemViewHolder> holderClass) {
        binders.add(newBinder(holderClass));
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type outside the registered range throws IndexOutOfBoundsException: with two binders,
        // only 0 and 1 work.
        return binders.get(viewType).layoutId();
    }

    @Override
    protected MultiItemViewHolder createHolder(View view) {
        return new MultiItemViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(MultiItemViewHolder holder, T item) {
        binders.get(item.getItemType()).flushView(holder, item);
    }
}
