/*
 * Shows a list of ActionItem titles in a popup below an anchor and runs the tapped item's action.
 * The selected position is kept in mSelect so it survives populate, which rebuilds the adapter
 * whenever the row layout changes. Check marks appear only after setSingleSelect, because a
 * ListView without a choice mode ignores setItemChecked.
 */
package com.brivitro.attendance.base.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list under a title bar view. A tapped row is checked, runs its item's action, then
 * the item click listener with its position.
 */
public class TitleBarPopup extends PopupWindow {
    private final Context mContext;
    private final List<ActionItem> mItems;
    private final ListView mListView;
    private int mSelect = ListView.INVALID_POSITION;
    private boolean mShowCheckBox;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public TitleBarPopup(Context context, List<ActionItem> items) {
        super(context);
        mContext = context;
        mItems = items;
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background set, lets a tap outside or the
        // back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Stored before the callbacks run, so a later populate keeps this row checked.
            mSelect = position;
            mListView.setItemChecked(position, true);
            ActionItem item = mItems.get(position);
            if (item.onClickListener != null) {
                item.onClickListener.onClick(view);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        populate();
    }

    private void populate() {
        List<String> titles = new ArrayList<>();
        for (ActionItem item : mItems) {
            titles.add(item.title);
        }
        // With check boxes, each row is a single-choice item with a radio mark; otherwise it is a
        // plain text row.
        int layout = mShowCheckBox ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
        mListView.setAdapter(new ArrayAdapter<>(mContext, layout, titles));
        // setAdapter clears the check states, so the stored selection is applied again.
        if (mSelect != ListView.INVALID_POSITION) {
            mListView.setItemChecked(mSelect, true);
        }
    }

    public void setSelect(int position) {
        mSelect = position;
        mListView.setItemChecked(position, true);
    }

    public void setSingleSelect() {
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (mSelect != ListView.INVALID_POSITION) {
            mListView.setItemChecked(mSelect, true);
        }
    }

    public void setShowCheckBox(boolean showCheckBox) {
        mShowCheckBox = showCheckBox;
        populate();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void show(android.view.View anchor) {
        // Opens the popup under the anchor's lower-left corner.
        showAsDropDown(anchor);
    }
}
