package com.brivitro.attendance.base.widget.search;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行布局 for the search history entries.
 */
public class AutoNewLineLayout extends FlowLayout {
    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
