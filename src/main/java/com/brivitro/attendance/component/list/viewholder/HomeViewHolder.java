/*
 * Binds one HomeItem to a tile of the home list. Each tile shows the icon from the item's resource
 * ID and a caption from the item's name.
 */
package com.brivitro.attendance.component.list.viewholder;

import android.widget.ImageView;

import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.list.adapter.HomeAdapter;
import com.brivitro.attendance.component.list.entity.HomeItem;
import com.brivitro.quickrecyclerviewadapter.quick.holder.MultiItemViewHolder;
import com.brivitro.quickrecyclerviewadapter.quick.holder.SimpleMultiItemViewHolder;

/**
 * <p>
 * 首页视图持有者
 *
 */

public class HomeViewHolder extends SimpleMultiItemViewHolder<HomeItem, HomeAdapter> {


    public HomeViewHolder(HomeAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layoutId() {
        return R.layout.item_home;
    }

    @Override
    public void flushView(MultiItemViewHolder holder, HomeItem data) {
        ImageView imageView = (ImageView) holder.getView(R.id.img_icon);
        // The view is cast to ImageView so the item's resource ID can be set as its image. The
        // item must therefore supply a valid drawable resource ID.
        imageView.setImageResource(data.getResourceID());
        holder.setText(R.id.tv_name, data.getName());
    }
}
