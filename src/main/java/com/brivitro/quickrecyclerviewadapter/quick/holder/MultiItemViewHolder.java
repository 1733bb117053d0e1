package com.brivitro.quickrecyclerviewadapter.quick.holder;

import android.view.View;

import com.brivitro.quickrecyclerviewadapter.holder.BaseViewHolder;

/**
 * The view holder that a multi-item adapter hands to its binders.
 */
public class MultiItemViewHolder extends BaseViewHolder {
    public MultiItemViewHolder(View view) {
        super(view);
    }
}
