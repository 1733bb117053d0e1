/*
 * A placeholder shown when a list has no items, with an icon and a message. It inflates its own
 * layout and exposes setters for both.
 */
package com.brivitro.attendance.base.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitro.attendance.base.R;

public class ListEmpty extends FrameLayout {

    private final ImageView mImgIcon;
    private final TextView mTxtMsg;

    public ListEmpty(@NonNull Context context) {
        this(context, null);
    }

    public ListEmpty(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListEmpty(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the children directly, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, this);
        mImgIcon = findViewById(R.id.img_icon);
        mTxtMsg = findViewById(R.id.txt_msg);
    }

    public void setIcon(int resId) {
        mImgIcon.setImageResource(resId);
    }

    /**
     * Despite the parameter name, the string is shown as literal text and not looked up as a
     * resource.
     */
    public void setMsg(String resId) {
        mTxtMsg.setText(resId);
    }
}
