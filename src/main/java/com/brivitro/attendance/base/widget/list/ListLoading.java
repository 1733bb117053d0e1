/*
 * A loading placeholder that only inflates its layout and has no state or setters. ListGroup shows
 * or hides it by visibility.
 */
package com.brivitro.attendance.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.attendance.base.R;

public class ListLoading extends FrameLayout {

    public ListLoading(@NonNull Context context) {
        this(context, null);
    }

    public ListLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors call this one, so every way of creating the view inflates the
     * layout.
     */
    public ListLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_list_loading, this);
    }
}
