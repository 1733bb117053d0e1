package com.brivitro.attendance.base.widget.popup;

import android.view.View;

/**
 * One row of a TitleBarPopup: its title and what a tap on it does.
 */
public class ActionItem {
    public final String title;
    public final View.OnClickListener onClickListener;

    public ActionItem(String title, View.OnClickListener onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }
}
